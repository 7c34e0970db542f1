// Stand-in for Yandex Mobile Ads' InterstitialAd (not served here): a load answers on the main looper; a show calls shown, then dismissed.
package com.yandex.mobile.ads.interstitial;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.yandex.mobile.ads.common.AdRequest;

/**
 * A loaded ad shows once. After destroy it loads, shows and tells nothing.
 */
public final class InterstitialAd {
    private String adUnitId;
    private InterstitialAdEventListener listener;
    private boolean loaded = false;
    private boolean destroyed = false;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setInterstitialAdEventListener(InterstitialAdEventListener listener) {
        this.listener = listener;
    }

    /**
     * Never fetches or fails, ignoring the request; onAdFailedToLoad is never called, unlike the
     * SDK.
     */
    public void loadAd(AdRequest request) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (destroyed) {
                    return;
                }
                loaded = true;
                if (listener != null) {
                    listener.onAdLoaded();
                }
            }
        });
    }

    public boolean isLoaded() {
        return loaded && !destroyed;
    }

    public void show() {
        if (!isLoaded()) {
            Log.w("YandexAds", "Interstitial " + adUnitId + " is not loaded; nothing to show.");
            return;
        }
        loaded = false;
        final InterstitialAdEventListener shownTo = listener;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (shownTo != null) {
                    // No impression or click callback follows, unlike an ad the SDK shows.
                    shownTo.onAdShown();
                    shownTo.onAdDismissed();
                }
            }
        });
    }

    public void destroy() {
        destroyed = true;
        loaded = false;
        listener = null;
    }
}
