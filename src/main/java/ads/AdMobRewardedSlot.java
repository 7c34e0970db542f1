/*
 * Loads and shows an AdMob rewarded ad for the manager. load clears the held ad and requests a new
 * one. onAdLoaded stores it and attaches an AdMobRewardedListener, while a failed load leaves it
 * null. show plays the ad only when one is held and reports an earned reward to
 * manager.onRewardEarned. The listener handles the shown and dismissed events.
 */
package ads;

import admob.AdMobRequest;
import admob.LoadAdError;
import admob.PlaybackCompletionListener;
import admobrewarded.AdMobRewardedAd;
import admobrewarded.RewardItem;
import admobrewarded.RewardedAdLoadCallback;

import android.app.Activity;
import android.util.Log;

public class AdMobRewardedSlot extends RewardSlot {
    public AdMobRewardedAd rewardedAd = null;

    @Override
    public void load() {
        rewardedAd = null;
        // Any exception while building or starting the request is caught and ignored, leaving
        // rewardedAd null, so isReady reports false.
        try {
            AdMobRequest.Builder builder = new AdMobRequest.Builder();
            AdMobRequest adRequest = new AdMobRequest(builder);
            AdMobRewardedAd.load(activity, adUnitId, adRequest, new RewardedAdLoadCallback() {
                @Override
                public void onAdLoaded(Object loaded) {
                    AdMobRewardedAd ad = (AdMobRewardedAd) loaded;
                    rewardedAd = ad;
                    ad.setFullScreenContentCallback(new AdMobRewardedListener(AdMobRewardedSlot.this));
                    Log.d("MovieQuizGame", "Rewarded Ad was loaded.");
                }
                @Override
                public void onAdFailedToLoad(LoadAdError loadAdError) {
                    rewardedAd = null;
                    Log.d("MovieQuizGame", loadAdError.message);
                }
            });
        } catch (Exception ex) { }
    }

    @Override
    public void show() {
        if(isReady()) {
            rewardedAd.show(activity, new PlaybackCompletionListener() {
                @Override
                public void onUserEarnedReward(RewardItem rewardItem) {
                    // Reward reporting comes through this playback listener, separate from the
                    // dismissal that AdMobRewardedListener forwards as onAdClosed.
                    manager.onRewardEarned();
                    Log.d("MovieQuizGame", "The user earned the reward.");
                }
            });
        }
    }

    @Override
    public boolean isReady() { return rewardedAd != null; }

    public AdMobRewardedSlot(Activity activity, String adUnitId) {
        super(activity, adUnitId);
    }
}
