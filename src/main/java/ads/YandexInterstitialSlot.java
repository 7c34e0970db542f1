/*
 * Wraps a Yandex InterstitialAd that is rebuilt on every load. load destroys any previous ad,
 * creates a new one, attaches a YandexInterstitialListener and starts loading. isReady needs both
 * a held ad and its own isLoaded, so show does nothing until loading finishes.
 */
package ads;

import android.app.Activity;

import com.yandex.mobile.ads.common.AdRequest;
import com.yandex.mobile.ads.interstitial.InterstitialAd;

import interstitial.AdInterstitial;

public class YandexInterstitialSlot extends AdInterstitial {
    public InterstitialAd interstitialAd = null;

    @Override
    public void load() {
        // The old ad is destroyed before the reference is replaced, so this slot never keeps two
        // live ads.
        if(interstitialAd != null) {
            interstitialAd.destroy();
        }
        interstitialAd = null;
        interstitialAd = new InterstitialAd((Activity) activity);
        interstitialAd.setAdUnitId((String) adUnitId);
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitialAd.setInterstitialAdEventListener(new YandexInterstitialListener(this));
        interstitialAd.loadAd(adRequest);
    }

    @Override
    public void show() {
        if (isReady()) {
            interstitialAd.show();
        }
    }

    @Override
    public boolean isReady() {
        return interstitialAd != null && interstitialAd.isLoaded();
    }

    public YandexInterstitialSlot(Activity activity, String adUnitId) {
        super(activity, adUnitId);
    }
}
