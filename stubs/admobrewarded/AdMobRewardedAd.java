// Stand-in for AdMob's RewardedAd (not served here): a load answers on the main looper with an ad; a show calls shown, then the reward, then dismissed.
package admobrewarded;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import admob.AdError;
import admob.AdMobRequest;
import admob.FullScreenContentCallback;
import admob.PlaybackCompletionListener;

public final class AdMobRewardedAd {
    private final String adUnitId;
    /**
     * Every ad grants this fixed item, unlike the SDK, where the reward comes from the ad unit.
     */
    private final RewardItem rewardItem = new RewardItem(1, "reward");
    private FullScreenContentCallback fullScreenContentCallback;
    private boolean shown = false;

    private AdMobRewardedAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public static void load(Context context, String adUnitId, AdMobRequest request,
                            final RewardedAdLoadCallback callback) {
        final AdMobRewardedAd ad = new AdMobRewardedAd(adUnitId);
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
     * An ad shows once; a second show fails, as in the SDK. The reward comes between shown and
     * dismissed, as if the video was watched to the end.
     */
    public void show(Activity activity, final PlaybackCompletionListener rewardListener) {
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
                Log.d("Ads", "Rewarded ad " + adUnitId + " shown (stand-in).");
                if (callback != null) {
                    callback.onAdShown();
                }
                if (rewardListener != null) {
                    rewardListener.onUserEarnedReward(rewardItem);
                }
                if (callback != null) {
                    callback.onAdDismissed();
                }
            }
        });
    }
}
