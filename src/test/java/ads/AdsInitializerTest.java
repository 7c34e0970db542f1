/*
 * Robolectric tests for AdsInitializer. The first test checks that a second initialize call starts
 * no new work in the shared MobileAdsSettingManager. The second checks that the Russian-locale
 * check reads the region, not the language. The static flag and the singleton's fields outlive a
 * single test, so the first test resets them before calling. Work registered by initialize only
 * completes once the main looper is idled.
 */
package ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import mobileads.MobileAdsSettingManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AdsInitializerTest {
    @Test
    public void initializeRunsItsBodyOnce() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        MobileAdsSettingManager manager = MobileAdsSettingManager.getInstance();
        // The flag and the manager are process-wide: start from a process that has not begun.
        AdsInitializer.initialized.set(false);
        // The reset writes the manager's fields while holding the manager's own lock, so it stays
        // consistent with any code that holds that lock.
        synchronized (manager.lock) {
            manager.initializing = false;
            manager.initialized = false;
            manager.listeners.clear();
        }
        AdsInitializer.initialize(activity);
        AdsInitializer.initialize(activity);
        // After two calls there is one listener and initialization is still pending, so the second
        // call started nothing new.
        assertTrue(manager.initializing);
        assertEquals(1, manager.listeners.size());
        // Idling runs the queued completion, which marks the manager initialized and empties its
        // listener list.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(manager.initialized);
        assertTrue(manager.listeners.isEmpty());
    }

    @Test
    public void russianLocaleIsReadFromTheCountry() {
        // With en-rRU the language is English and the region Russia, and the result is true. With
        // ru-rUA, the reverse, it is false, so the region decides.
        RuntimeEnvironment.setQualifiers("en-rRU");
        assertTrue(AdsInitializer.isRussianLocale(Robolectric.buildActivity(Activity.class).setup().get()));
        RuntimeEnvironment.setQualifiers("ru-rUA");
        assertFalse(AdsInitializer.isRussianLocale(Robolectric.buildActivity(Activity.class).setup().get()));
    }
}
