/*
 * Creates a fresh Yandex RewardedAd on each load, attaches a YandexRewardedListener to it and
 * starts loading. show and isReady both require a held ad that reports itself loaded.
 */
package ads;

import android.app.Activity;

import com.yandex.mobile.ads.common.AdRequest;
import com.yandex.mobile.ads.rewarded.RewardedAd;

public class YandexRewardedSlot extends RewardSlot {
    public RewardedAd rewardedAd;

    @Override
    public void load() {
        rewardedAd = null;
        rewardedAd = new RewardedAd(activity);
        rewardedAd.setAdUnitId(adUnitId);
        AdRequest adRequest = new AdRequest.Builder().build();
        rewardedAd.setRewardedAdEventListener(new YandexRewardedListener(this));
        rewardedAd.loadAd(adRequest);
    }

    @Override
    public void show() {
        // Same test as isReady, so show does nothing before loading completes or after onAdShown
        // has cleared the ad.
        if(rewardedAd != null && rewardedAd.isLoaded()) {
            rewardedAd.show();
        }
    }

    @Override
    public boolean isReady() {
        return rewardedAd != null && rewardedAd.isLoaded();
    }

    public YandexRewardedSlot(Activity activity, String adUnitId) {
        super(activity, adUnitId);
    }
}
