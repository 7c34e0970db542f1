/*
 * Receives events from a Yandex interstitial owned by a YandexInterstitialSlot. Load results are
 * only logged, since the slot's isReady asks the ad itself whether it is loaded. A shown ad is
 * reported to the manager, and a dismissal asks the manager's interstitialAd to load again. Click,
 * leave, return and impression events are ignored.
 */
package ads;

import android.util.Log;

import com.yandex.mobile.ads.common.AdRequestError;
import com.yandex.mobile.ads.common.ImpressionData;
import com.yandex.mobile.ads.interstitial.InterstitialAdEventListener;

public class YandexInterstitialListener implements InterstitialAdEventListener {
    public final YandexInterstitialSlot owner;

    public YandexInterstitialListener(YandexInterstitialSlot owner) {
        this.owner = owner;
    }

    @Override
    public void onAdLoaded() {
        Log.i("MovieQuizGame", "Interstitial Ad was loaded.");
    }

    @Override
    public void onAdFailedToLoad(AdRequestError error) {
        Log.i("MovieQuizGame", error.getDescription());
    }

    @Override
    public void onAdShown() {
        owner.manager.onAdShown();
    }

    @Override
    public void onAdDismissed() {
        // On a YandexInterstitialSlot, load destroys the old ad first, so the next show gets a
        // fresh one.
        owner.manager.interstitialAd.load();
        Log.d("MovieQuizGame", "The ad was dismissed.");
    }

    @Override
    public void onAdClicked() {

    }

    @Override
    public void onLeftApplication() {

    }

    @Override
    public void onReturnedToApplication() {

    }

    @Override
    public void onImpression(ImpressionData impressionData) {

    }
}
