// Stand-in for AdMob's RewardedAdLoadCallback (not served here): the answer to a load; the ad comes as an AdMobRewardedAd.
package admobrewarded;

import admob.LoadAdError;

public abstract class RewardedAdLoadCallback {
    public void onAdLoaded(Object ad) {
    }

    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }
}
