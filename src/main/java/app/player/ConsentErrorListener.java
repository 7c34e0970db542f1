/*
 * Singleton failure listener for the consent information update: it writes the error code and
 * message as one warning log line under the MovieQuizGame tag and does nothing else.
 */
package app.player;

import android.util.Log;

import consent.ConsentError;
import consent.ConsentInfo;

/**
 * Told when the consent information could not be updated: the error is only logged.
 */
public final class ConsentErrorListener implements ConsentInfo.OnConsentInfoUpdateFailureListener {
    public static final ConsentErrorListener INSTANCE = new ConsentErrorListener();

    private ConsentErrorListener() {
    }

    @Override
    public void onConsentInfoUpdateFailure(ConsentError error) {
        Log.w("MovieQuizGame", String.format("%s: %s", error.errorCode, error.message));
    }
}
