/*
 * Tests ConfigDispatcher, whose kind is given by a named constant or a constructor argument and
 * selects the behaviour. The behaviours are validators for strings, longs, doubles and lists,
 * Bundle restorers for ExoPlayer's Tracks.Group and ColorInfo, and extractor factories. Each
 * restore case starts from the object's own toBundle output, so the dispatcher has to read the
 * same keys the library writes. Empty or partial Bundles check the defaults.
 */
package app.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.net.Uri;
import android.os.Bundle;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.Tracks;
import com.google.android.exoplayer2.extractor.Extractor;
import com.google.android.exoplayer2.extractor.flv.FlvExtractor;
import com.google.android.exoplayer2.extractor.mp4.Mp4Extractor;
import com.google.android.exoplayer2.source.TrackGroup;
import com.google.android.exoplayer2.video.ColorInfo;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ConfigDispatcherTest {
    @Test
    public void validatorsKeepTheirBounds() {
        // Each pair sits on a boundary: a non-empty string, zero but not a negative long, one but
        // not a negative double, and a non-empty list.
        assertFalse(ConfigDispatcher.TYPE_10.isAcceptable(""));
        assertTrue(ConfigDispatcher.TYPE_10.isAcceptable("a"));
        assertTrue(ConfigDispatcher.TYPE_0.isAcceptable(0L));
        assertFalse(ConfigDispatcher.TYPE_0.isAcceptable(-1L));
        assertTrue(ConfigDispatcher.TYPE_22.isAcceptable(1.0));
        assertFalse(ConfigDispatcher.TYPE_22.isAcceptable(-0.1));
        // NaN fails every comparison, so it is rejected only if the check asks that the value lie
        // inside the range rather than that it not lie outside it.
        assertFalse(ConfigDispatcher.TYPE_22.isAcceptable(Double.NaN));
        assertFalse(ConfigDispatcher.TYPE_16.isValid(Collections.emptyList()));
        assertTrue(ConfigDispatcher.TYPE_16.isValid(Collections.singletonList("x")));
    }

    @Test
    public void restoresTrackGroupsAndColourInfoAsTheirCreatorsDo() {
        TrackGroup group = new TrackGroup(new Format.Builder().setId("a").build(), new Format.Builder().setId("b").build());
        Tracks.Group tracks = new Tracks.Group(group, true, new int[]{C.FORMAT_HANDLED, C.FORMAT_UNSUPPORTED_TYPE}, new boolean[]{true, false});
        // Round trip: the group, its adaptive flag, per-track support and selection all survive.
        assertEquals(tracks, ConfigDispatcher.TYPE_1.fromBundle(tracks.toBundle()));
        // Only the group: support and selection fall back to one zero or false per track.
        Bundle onlyGroup = new Bundle();
        onlyGroup.putBundle("0", group.toBundle());
        // The group has two tracks, so int[2] and boolean[2] are the expected all-zero and
        // all-false arrays. The adaptive flag also comes back false when its key is absent.
        assertEquals(new Tracks.Group(group, false, new int[2], new boolean[2]), ConfigDispatcher.TYPE_1.fromBundle(onlyGroup));

        ColorInfo color = new ColorInfo(C.COLOR_SPACE_BT2020, C.COLOR_RANGE_FULL, C.COLOR_TRANSFER_ST2084, new byte[]{1, 2});
        // The colour space, range, transfer and the two static-info bytes all survive the round
        // trip.
        assertEquals(color, ConfigDispatcher.TYPE_0.fromBundle(color.toBundle()));
        // An empty Bundle gives NO_VALUE for space, range and transfer, and null static info.
        assertEquals(new ColorInfo(Format.NO_VALUE, Format.NO_VALUE, Format.NO_VALUE, null), ConfigDispatcher.TYPE_0.fromBundle(new Bundle()));
    }

    @Test
    public void extractorFactoriesByKind() {
        // TYPE_0's factory takes a URI and response headers and gives a single FLV extractor. Kind
        // 3's no-argument factory gives a single MP4 one.
        Extractor[] plain = ConfigDispatcher.TYPE_0.createExtractors(Uri.EMPTY, Collections.emptyMap());
        Extractor[] kind3 = new ConfigDispatcher(3).createExtractors();
        assertEquals(1, plain.length);
        assertTrue(plain[0] instanceof FlvExtractor);
        assertEquals(1, kind3.length);
        assertTrue(kind3[0] instanceof Mp4Extractor);
    }
}
