/*
 * Handles full-screen events for an interstitial held by its owner slot. A failed show or a
 * dismissal asks the manager's interstitialAd to load again. A shown ad clears the owner's
 * reference before the manager is told.
 */
package ads;

import admob.AdError;
import admob.FullScreenContentCallback;

import android.util.Log;

public class AdMobInterstitialListener extends FullScreenContentCallback {
    public final AdMobInterstitialSlot owner;

    public AdMobInterstitialListener(AdMobInterstitialSlot owner) {
        this.owner = owner;
    }

    @Override
    public void onAdFailedToShow(AdError adError) {
        owner.manager.interstitialAd.load();
        Log.d("MovieQuizGame", "The ad failed to show.");
    }

    @Override
    public void onAdShown() {
        // Nulling the ad makes the owner's isReady false, so the same ad cannot be shown twice.
        owner.interstitialAd = null;
        owner.manager.onAdShown();
    }

    @Override
    public void onAdDismissed() {
        owner.manager.interstitialAd.load();
        Log.d("MovieQuizGame", "The ad was dismissed.");
    }
}
