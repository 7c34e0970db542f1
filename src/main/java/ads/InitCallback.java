/*
 * Consent flow callback that logs any form error and then initializes ads for the activity if the
 * stored consent information allows requests.
 */
package ads;

import android.app.Activity;
import android.util.Log;

import consent.ConsentError;
import consent.ConsentFlow;

public final class InitCallback implements ConsentFlow.Callback {
    public final Activity activity;
    public InitCallback(Activity activity) {
        this.activity = activity;
    }
    @Override
    public final void onError(ConsentError formError) {
        // A null error skips logging, but the consent check and initialization still run.
        if (formError != null) {
            Log.w("MovieQuizGame", String.format("%s: %s", formError.errorCode, formError.message));
        }
        if (AdsInitializer.consentInformation.canRequestAds()) {
            AdsInitializer.initialize(activity);
        }
    }
}
