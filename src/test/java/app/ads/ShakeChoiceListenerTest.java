/*
 * Checks how ShakeChoiceListener turns the counter's value into a gesture stored in
 * PlaybackCompletionListener. The counter is compared with the dismiss, shake and flick values in
 * that order. Every click must also mark the choice as finished.
 */
package app.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.google.android.gms.internal.ads.zzdwj;

import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;

public class ShakeChoiceListenerTest {
    /**
     * The gesture set after a click with the counter at the given value; null if none was set.
     */
    private static zzdwj choose(int choice, int dismiss, int shake, int flick) {
        PlaybackCompletionListener settings = new PlaybackCompletionListener();
        // The dialog argument is null and the button index is 5, so the outcome here comes only
        // from the counter and the three values.
        new ShakeChoiceListener(settings, new AtomicInteger(choice), dismiss, shake, flick).onClick(null, 5);
        assertTrue(settings.choiceFinished);
        return settings.gestureConfig.gesture;
    }

    @Test
    public void dismissKeepsTheGestureThenShakeThenFlickElseNone() {
        // A counter of 1 equals shake and 2 equals flick. 3 matches neither and gives NONE.
        assertEquals(zzdwj.SHAKE, choose(1, 0, 1, 2));
        assertEquals(zzdwj.FLICK, choose(2, 0, 1, 2));
        assertEquals(zzdwj.NONE, choose(3, 0, 1, 2));
        // Coinciding values: dismiss wins over shake, and shake over flick.
        assertNull(choose(1, 1, 1, 2));
        // With shake and flick both 2, SHAKE is chosen.
        assertEquals(zzdwj.SHAKE, choose(2, 0, 2, 2));
    }
}
