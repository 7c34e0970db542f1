/*
 * Turns Yandex rewarded ad events into calls on the owner slot's manager. onRewarded reports the
 * reward, and onAdShown drops the owner's ad and clears the manager's pending reward.
 * onAdDismissed reports the close. A successful load is logged, and failures and the remaining
 * events do nothing.
 */
package ads;

import android.util.Log;

import com.yandex.mobile.ads.common.AdRequestError;
import com.yandex.mobile.ads.common.ImpressionData;
import com.yandex.mobile.ads.rewarded.Reward;
import com.yandex.mobile.ads.rewarded.RewardedAdEventListener;

public class YandexRewardedListener implements RewardedAdEventListener {
    public final YandexRewardedSlot owner;

    public YandexRewardedListener(YandexRewardedSlot owner) {
        this.owner = owner;
    }

    @Override
    public void onAdLoaded() {
        Log.d("MovieQuizGame", "RewardedAd was loaded.");
    }

    @Override
    public void onAdFailedToLoad(AdRequestError error) {

    }

    @Override
    public void onAdShown() {
        // With the ad nulled, the owner's isReady returns false, so the ad is not shown twice and
        // a new load is needed.
        owner.rewardedAd = null;
        owner.manager.rewardPending = false;
        Log.d("MovieQuizGame", "Ad was shown.");
    }

    @Override
    public void onAdDismissed() {
        owner.manager.onAdClosed();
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
    public void onRewarded(Reward reward) {
        owner.manager.onRewardEarned();
        Log.d("MovieQuizGame", "The user earned the reward.");
    }

    @Override
    public void onImpression(ImpressionData impressionData) {

    }
}
