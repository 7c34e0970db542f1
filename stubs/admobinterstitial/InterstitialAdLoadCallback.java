// Stand-in for AdMob's InterstitialAdLoadCallback (not served here): the answer to a load; the ad comes as an AdMobInterstitialAd.
package admobinterstitial;

import admob.LoadAdError;

public abstract class InterstitialAdLoadCallback {
    public void onAdLoaded(Object ad) {
    }

    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }
}
