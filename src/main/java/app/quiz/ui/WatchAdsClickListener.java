/*
 * Plays a tap sound and asks the activity's rewarded-ad manager to show a video. The watch-video
 * view is hidden only when that call returns true; otherwise it stays available to tap again.
 */
package app.quiz.ui;

import android.view.View;

import com.meldaria.moviequizgame.GuessImageByLetterActivity;

public class WatchAdsClickListener implements View.OnClickListener {
    public final GuessImageByLetterActivity activity;

    @Override
    public void onClick(View v) {
        GameUtils.playSound(1, activity.getApplicationContext());

        if (activity.coinsManager.rewardedAdManager.showRewardedVideo(
                50, 0, 1, "watch_video_ads_after_correct_answer")) {
            activity.watchVideoView.setVisibility(View.GONE);
        }
    }

    public WatchAdsClickListener(GuessImageByLetterActivity activity) {
        this.activity = activity;
    }
}
