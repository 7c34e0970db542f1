// Stand-in for UMP's consent form (UserMessagingPlatform.loadAndShowConsentFormIfRequired, not served here): no form is required, so the callback gets no error.
package consent;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public final class ConsentFlow {
    /**
     * The form-dismissed listener; the error is null when no form was needed or it closed well.
     */
    public interface Callback {
        void onError(ConsentError error);
    }

    private ConsentFlow() {
    }

    /**
     * Consent is not required here, so no form is shown and the callback is told on the main
     * looper with no error.
     */
    public static void loadAndShowConsentFormIfRequired(Activity activity, final Callback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onError(null);
            }
        });
    }
}
