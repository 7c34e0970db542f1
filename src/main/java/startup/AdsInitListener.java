/*
 * Callback given to the Yandex ads SDK initialization; completion writes one debug log line and
 * starts nothing else.
 */
package startup;

import android.util.Log;

import com.yandex.mobile.ads.common.InitializationListener;

/**
 * Told when the Yandex ads SDK has started: only logged.
 */
public class AdsInitListener implements InitializationListener {
    @Override
    public void onInitializationCompleted() {
        Log.d("MovieQuizGame", "Yandex Mobile Ads SDK initialized.");
    }
}
