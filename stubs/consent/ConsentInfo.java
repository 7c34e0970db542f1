// Stand-in for UMP's ConsentInformation (not served here): consent is not required, so after an update ads may be requested.
package consent;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import com.google.android.ump.ConsentRequestParameters;

/**
 * The consent status is kept in the app's preferences, as the SDK keeps it between sessions: it is
 * unknown until the first update, and "not required" after it.
 */
public final class ConsentInfo {
    /**
     * Told when an update has finished; the project's consent.ConsentCallback implements it.
     */
    public interface OnConsentInfoUpdateSuccessListener {
        void onConsentInfoUpdateSuccess();
    }

    /**
     * Told when an update failed; app.player.ConsentErrorListener implements it.
     */
    public interface OnConsentInfoUpdateFailureListener {
        void onConsentInfoUpdateFailure(ConsentError error);
    }

    private static final String PREFERENCES_NAME = "consent_information";
    private static final String KEY_STATUS = "consent_status";
    private static final int STATUS_UNKNOWN = 0;
    private static final int STATUS_NOT_REQUIRED = 1;

    private final SharedPreferences preferences;

    public ConsentInfo(Context context) {
        this.preferences = context.getApplicationContext()
                .getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Answers on the main looper. No consent is required here, so the update always succeeds and
     * the failure listener is not called.
     */
    public void requestConsentInfoUpdate(Activity activity, ConsentRequestParameters parameters,
                                         final OnConsentInfoUpdateSuccessListener successListener,
                                         OnConsentInfoUpdateFailureListener failureListener) {
        // The activity and parameters are ignored, so debug geography or age settings change
        // nothing; UMP would take them into account.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                preferences.edit().putInt(KEY_STATUS, STATUS_NOT_REQUIRED).apply();
                successListener.onConsentInfoUpdateSuccess();
            }
        });
    }

    public boolean canRequestAds() {
        return preferences.getInt(KEY_STATUS, STATUS_UNKNOWN) == STATUS_NOT_REQUIRED;
    }
}
