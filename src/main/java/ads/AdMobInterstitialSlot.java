/*
 * Loads and shows an AdMob full-screen interstitial. load drops any held ad and starts an
 * asynchronous request. On success, the callback stores the ad and attaches an
 * AdMobInterstitialListener, which clears it again once shown. isReady is true only while an ad is
 * held, and show does nothing otherwise, so show only has an effect after onAdLoaded has run.
 */
package ads;

import admob.AdMobRequest;
import admob.LoadAdError;
import admobinterstitial.AdMobInterstitialAd;
import admobinterstitial.InterstitialAdLoadCallback;

import android.app.Activity;
import android.util.Log;

import interstitial.AdInterstitial;

public class AdMobInterstitialSlot extends AdInterstitial {
    public AdMobInterstitialAd interstitialAd = null;

    @Override
    public void load() {
        // Cleared before the request, so isReady stays false until onAdLoaded stores the new ad.
        interstitialAd = null;
        AdMobRequest.Builder builder = new AdMobRequest.Builder();
        AdMobRequest adRequest = new AdMobRequest(builder);
        AdMobInterstitialAd.load((Activity) activity, (String) adUnitId, adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(Object ad) {
                AdMobInterstitialAd loadedAd = (AdMobInterstitialAd) ad;
                AdMobInterstitialSlot.this.interstitialAd = loadedAd;
                // The listener gets this slot rather than the ad, so its onAdShown can null
                // interstitialAd here.
                loadedAd.setFullScreenContentCallback(new AdMobInterstitialListener(AdMobInterstitialSlot.this));
                Log.i("MovieQuizGame", "onAdLoaded");
            }
            @Override
            public void onAdFailedToLoad(LoadAdError adError) {
                AdMobInterstitialSlot.this.interstitialAd = null;
                Log.i("MovieQuizGame", adError.message);
            }
        });
    }

    @Override
    public void show() {
        if(isReady()) {
            interstitialAd.show((Activity) activity);
        }
    }

    @Override
    public boolean isReady() {
        return interstitialAd != null;
    }

    public AdMobInterstitialSlot(Activity activity, String adUnitId) {
        super(activity, adUnitId);
    }
}
