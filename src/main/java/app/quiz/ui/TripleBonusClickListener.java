package app.quiz.ui;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

/**
 * Обработчик утроения бонуса за прохождение уровня (60 монет).
 * Показывает rewarded-рекламу через переданный RewardedAdManager.
 */
public class TripleBonusClickListener implements View.OnClickListener {

    public final Context context;
    public final RewardedAdManager rewardedAds;
    public final int multiplier;
    public final Dialog dialog;

    public TripleBonusClickListener(InformationDialog manager, Context context,
                                    RewardedAdManager rewardedAds, int multiplier, Dialog dialog) {
        this.context = context;
        this.rewardedAds = rewardedAds;
        this.multiplier = multiplier;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        GameUtils.playSound(1, context);
        // The stored multiplier goes in as it is. With reward type 0, a 3 selects the
        // tripled-bonus message. The dialog stays open if no video was ready.
        if (rewardedAds.showRewardedVideo(60, multiplier, 0, "triple_level_complete_coins_bonus")) {
            dialog.dismiss();
        }
    }
}
