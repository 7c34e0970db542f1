// Stand-in for AdMob's OnUserEarnedRewardListener (not served here; the code names it admob.PlaybackCompletionListener): told when a rewarded ad grants its reward.
package admob;

import admobrewarded.RewardItem;

public interface PlaybackCompletionListener {
    void onUserEarnedReward(RewardItem rewardItem);
}
