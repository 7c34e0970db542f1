/*
 * Click handler of the get-coins dialog's video button: it plays a sound and asks the
 * RewardedAdManager to show a video. It reaches that manager through the dialog's coinManager, so
 * that CoinsManager must come from the four-argument constructor.
 */
package app.quiz.ui;

import android.view.View;

public class GetCoinsWatchAdsClickListener implements View.OnClickListener {
    private final GetCoinsDialog coinsDialog;

    public GetCoinsWatchAdsClickListener(GetCoinsDialog coinsDialog) {
        this.coinsDialog = coinsDialog;
    }

    @Override
    public void onClick(View v) {
        GameUtils.playSound(1, coinsDialog.activity.getApplicationContext());
        // The dialog closes only when showRewardedVideo returns true. Otherwise it stays open.
        if (coinsDialog.coinManager.rewardedAdManager.showRewardedVideo(50, 0, 1, "watch_video_ads")) {
            coinsDialog.dialog.dismiss();
        }
    }
}
