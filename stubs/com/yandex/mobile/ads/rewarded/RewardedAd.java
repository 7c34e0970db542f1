// Stand-in for Yandex Mobile Ads' RewardedAd (not served here): a load answers on the main looper; a show calls shown, then the reward, then dismissed.
package com.yandex.mobile.ads.rewarded;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.yandex.mobile.ads.common.AdRequest;

/**
 * A loaded ad shows once.
 */
public final class RewardedAd {
    /**
     * Every show rewards this fixed amount and type; the SDK takes them from the served ad.
     */
    private final Reward reward = new Reward(1, "reward");
    private String adUnitId;
    private RewardedAdEventListener listener;
    private boolean loaded = false;

    public RewardedAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setRewardedAdEventListener(RewardedAdEventListener listener) {
        this.listener = listener;
    }

    /**
     * Never fails and ignores the request; no ad is fetched.
     */
    public void loadAd(AdRequest request) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                loaded = true;
                if (listener != null) {
                    listener.onAdLoaded();
                }
            }
        });
    }

    public boolean isLoaded() {
        return loaded;
    }

    /**
     * The reward comes between shown and dismissed, as if the video was watched to the end.
     */
    public void show() {
        if (!isLoaded()) {
            Log.w("YandexAds", "Rewarded ad " + adUnitId + " is not loaded; nothing to show.");
            return;
        }
        loaded = false;
        final RewardedAdEventListener shownTo = listener;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (shownTo != null) {
                    shownTo.onAdShown();
                    shownTo.onRewarded(reward);
                    shownTo.onAdDismissed();
                }
            }
        });
    }
}
