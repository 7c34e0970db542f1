package app.quiz.ui;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

/**
 * Обработчик удвоения ежедневного бонуса (50 монет).
 * Показывает rewarded-рекламу через переданный RewardedAdManager.
 */
public class DoubleCoinsBonusClickListener implements View.OnClickListener {

    public final Context context;
    public final RewardedAdManager rewardedAds;
    public final int multiplier;
    public final Dialog dialog;

    public DoubleCoinsBonusClickListener(InformationDialog manager, Context context,
                                         RewardedAdManager rewardedAds, int multiplier, Dialog dialog) {
        this.context = context;
        this.rewardedAds = rewardedAds;
        this.multiplier = multiplier;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        GameUtils.playSound(1, context);
        // The stored multiplier goes in as it is. With reward type 0, a 2 selects the
        // doubled-bonus message. The dialog stays open if no video was ready.
        if (rewardedAds.showRewardedVideo(50, multiplier, 0, "double_daily_coins_bonus")) {
            dialog.dismiss();
        }
    }
}
