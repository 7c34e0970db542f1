/*
 * Tests TypeDispatcher, which puts several jobs behind one kind value. These are input validators,
 * a cursor reader that turns stored rows into TransportContext objects, Bundle restorers for
 * ExoPlayer's LiveConfiguration and Timeline.Period, and extractor factories. Empty Bundles check
 * each restorer's defaults. The Period case is compared with the library's own CREATOR, so both
 * must read one Bundle the same way.
 */
package app.player;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;
import android.util.Base64;

import com.google.android.datatransport.Priority;
import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.extractor.mp4.FragmentedMp4Extractor;
import com.google.android.exoplayer2.extractor.ogg.OggExtractor;
import com.google.android.exoplayer2.source.ads.AdPlaybackState;

import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TypeDispatcherTest {
    @Test
    public void validatorsKeepTheirBounds() {
        // TYPE_8 accepts even the empty string, while TYPE_9 needs at least one character.
        assertTrue(TypeDispatcher.TYPE_8.isAcceptable(""));
        assertFalse(TypeDispatcher.TYPE_9.isAcceptable(""));
        assertTrue(TypeDispatcher.TYPE_9.isAcceptable("a"));
        // Kind 12 accepts zero but no negative long.
        assertTrue(new TypeDispatcher(12).isAcceptable(0L));
        assertFalse(new TypeDispatcher(12).isAcceptable(-1L));
        // TYPE_1 accepts the closed range 0.0 to 1.0. Both ends pass, while 1.01 and NaN do not.
        assertTrue(TypeDispatcher.TYPE_1.isAcceptable(0.0));
        assertTrue(TypeDispatcher.TYPE_1.isAcceptable(1.0));
        assertFalse(TypeDispatcher.TYPE_1.isAcceptable(1.01));
        assertFalse(TypeDispatcher.TYPE_1.isAcceptable(Double.NaN));
        assertFalse(TypeDispatcher.TYPE_20.isValid(Collections.emptyList()));
        assertTrue(TypeDispatcher.TYPE_20.isValid(Collections.singletonList("x")));
    }

    @Test
    public void readsDestinationsFromTheCursorsRows() {
        // The reader reads columns by these names: an id, a backend name, a priority number and
        // Base64 extras.
        MatrixCursor cursor = new MatrixCursor(new String[]{"_id", "backend_name", "priority", "extras"});
        // Priority 2 must come back as HIGHEST and 0 as DEFAULT. The extras text must decode back
        // to the same three bytes.
        cursor.addRow(new Object[]{1, "cct", 2, Base64.encodeToString(new byte[]{4, 5, 6}, Base64.DEFAULT)});
        // A null extras column must give null extras, not an empty array.
        cursor.addRow(new Object[]{2, "log", 0, null});
        // apply returns an untyped result, so this cast is unchecked.
        List<TransportContext> destinations = (List<TransportContext>) TypeDispatcher.TYPE_1.apply(cursor);
        assertEquals(2, destinations.size());
        assertEquals("cct", destinations.get(0).getBackendName());
        assertEquals(Priority.HIGHEST, destinations.get(0).getPriority());
        assertArrayEquals(new byte[]{4, 5, 6}, destinations.get(0).getExtras());
        assertEquals("log", destinations.get(1).getBackendName());
        assertEquals(Priority.DEFAULT, destinations.get(1).getPriority());
        assertNull(destinations.get(1).getExtras());
    }

    @Test
    public void restoresLiveConfigurationsAndPeriodsAsTheirCreatorsDo() {
        // Target, minimum and maximum offsets in milliseconds, then minimum and maximum playback
        // speed.
        MediaItem.LiveConfiguration live = new MediaItem.LiveConfiguration(5_000, 1_000, 9_000, 0.9f, 1.1f);
        assertEquals(live, TypeDispatcher.TYPE_1.fromBundle(live.toBundle()));
        // An empty Bundle gives UNSET, the library's all-unset configuration.
        assertEquals(MediaItem.LiveConfiguration.UNSET, TypeDispatcher.TYPE_1.fromBundle(new Bundle()));

        // A placeholder period in window 3, five seconds long in microseconds, at position 1000.
        // AdPlaybackState(null, 0) has a single ad group at time 0, which is why the count below
        // is 1.
        Timeline.Period period = new Timeline.Period().set(null, null, 3, 5_000_000, 1_000, new AdPlaybackState(null, 0), true);
        Bundle bundle = period.toBundle();
        Timeline.Period restored = (Timeline.Period) TypeDispatcher.TYPE_2.fromBundle(bundle);
        assertEquals(Timeline.Period.CREATOR.fromBundle(bundle), restored);
        assertEquals(1, restored.getAdGroupCount());
        // An empty Bundle gives window 0, unset duration, position 0, no ads and not a
        // placeholder.
        assertEquals(new Timeline.Period().set(null, null, 0, C.TIME_UNSET, 0, AdPlaybackState.NONE, false),
                TypeDispatcher.TYPE_2.fromBundle(new Bundle()));
    }

    @Test
    public void extractorFactoriesByKind() {
        // Only the first extractor is checked. Kind 4's no-argument factory puts Ogg first, and
        // TYPE_1's URI factory puts fragmented MP4 first.
        assertTrue(TypeDispatcher.TYPE_4.createExtractors()[0] instanceof OggExtractor);
        assertTrue(TypeDispatcher.TYPE_1.createExtractors(Uri.EMPTY, Collections.emptyMap())[0] instanceof FragmentedMp4Extractor);
    }
}
