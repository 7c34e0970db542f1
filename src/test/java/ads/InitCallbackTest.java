/*
 * Checks that InitCallback starts ads only after a consent update has completed. An error reported
 * before any update leaves AdsInitializer's flag false. The same kind of error reported after an
 * update sets it.
 */
package ads;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.google.android.ump.ConsentRequestParameters;

import consent.ConsentError;
import consent.ConsentInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class InitCallbackTest {
    @Test
    public void initializesAdsOnlyOnceConsentAllowsRequests() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AdsInitializer.initialized.set(false);
        AdsInitializer.consentInformation = new ConsentInfo(activity);
        // A null error arrives while no consent update has been requested yet, so initialization
        // must not begin.
        new InitCallback(activity).onError(null);
        assertFalse(AdsInitializer.initialized.get());

        AdsInitializer.consentInformation.requestConsentInfoUpdate(activity, new ConsentRequestParameters.Builder().build(), () -> {
        }, error -> {
        });
        // Idling delivers the update result, so consent state is known before the second callback
        // runs.
        shadowOf(Looper.getMainLooper()).idle();
        // Even with a dismissed-form error code, the callback initializes ads, because the
        // completed update is what the callback looks at.
        new InitCallback(activity).onError(new ConsentError(3, "Form dismissed"));
        assertTrue(AdsInitializer.initialized.get());
        // Drains the work queued by initialization so it does not run during a later test.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
