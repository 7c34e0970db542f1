// Stand-in for AdMob's InterstitialAd (not served here): a load answers on the main looper with an ad; a show calls shown, then dismissed.
package admobinterstitial;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import admob.AdError;
import admob.AdMobRequest;
import admob.FullScreenContentCallback;

public final class AdMobInterstitialAd {
    private final String adUnitId;
    private FullScreenContentCallback fullScreenContentCallback;
    private boolean shown = false;

    private AdMobInterstitialAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public static void load(Context context, String adUnitId, AdMobRequest request,
                            final InterstitialAdLoadCallback callback) {
        final AdMobInterstitialAd ad = new AdMobInterstitialAd(adUnitId);
        // Always answers with an ad and ignores the request, unlike the SDK, whose load can call
        // onAdFailedToLoad.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onAdLoaded(ad);
            }
        });
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.fullScreenContentCallback = callback;
    }

    /**
     * An ad shows once; a second show fails, as in the SDK.
     */
    public void show(Activity activity) {
        final boolean alreadyShown = shown;
        shown = true;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                FullScreenContentCallback callback = fullScreenContentCallback;
                if (alreadyShown) {
                    if (callback != null) {
                        callback.onAdFailedToShow(new AdError(1, "The ad has already been shown."));
                    }
                    return;
                }
                Log.d("Ads", "Interstitial " + adUnitId + " shown (stand-in).");
                if (callback != null) {
                    callback.onAdShown();
                    // Dismissed right after shown, with no user action, unlike a real ad.
                    callback.onAdDismissed();
                }
            }
        });
    }
}
