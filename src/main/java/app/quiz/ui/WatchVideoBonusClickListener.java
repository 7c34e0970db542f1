package app.quiz.ui;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

/**
 * Обработчик повторного просмотра видео (60 монет).
 * Показывает rewarded-рекламу через переданный RewardedAdManager.
 */
public class WatchVideoBonusClickListener implements View.OnClickListener {

    public final Context context;
    public final RewardedAdManager rewardedAds;
    public final int multiplier;
    public final Dialog dialog;

    public WatchVideoBonusClickListener(InformationDialog manager, Context context,
                                        RewardedAdManager rewardedAds, int multiplier, Dialog dialog) {
        this.context = context;
        this.rewardedAds = rewardedAds;
        this.multiplier = multiplier;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        GameUtils.playSound(1, context);
        // Arguments are 60 coins, the stored multiplier and reward type 1. The dialog
        // stays open when no video was ready.
        if (rewardedAds.showRewardedVideo(60, multiplier, 1, "watch_video_ads_again")) {
            dialog.dismiss();
        }
    }
}
