/*
 * Wraps one RewardSlot to show rewarded videos and pay out coins. showRewardedVideo records the
 * coin amount, multiplier, reward type and placement, then shows the video if it is ready.
 * onRewardEarned adds those coins, marks the reward pending and logs an analytics event named by
 * the placement. onAdClosed picks a dialog message from the same stored fields and reloads the
 * slot. Because these fields are shared between the calls, showRewardedVideo must set them before
 * the video plays.
 */
package app.quiz.ui;

import android.app.Activity;
import android.util.Log;
import android.widget.Toast;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.meldaria.moviequizgame.R;

import ads.RewardSlot;
import events.EventParam;

public class RewardedAdManager {

    public Activity activity;
    public CoinsManager coinsManager;
    public RewardSlot rewardedVideoAd;
    public FirebaseAnalytics analytics;
    public int bonusCoins = 50;
    public int multiplier = 0;
    public int rewardType = 0;
    public boolean rewardPending = false;
    public String placement = "";

    public RewardedAdManager(Activity activity, CoinsManager coinsManager, RewardSlot rewardedVideoAd, FirebaseAnalytics analytics) {
        this.activity = activity;
        this.coinsManager = coinsManager;
        this.rewardedVideoAd = rewardedVideoAd;
        this.analytics = analytics;
        // Gives the slot a reference back to this manager before the first load; an exception from
        // that load is ignored.
        this.rewardedVideoAd.manager = this;
        try {
            this.rewardedVideoAd.load();
        } catch (Exception ignore) {
        }
    }

    /**
     * Вызывается при получении награды за просмотр видео.
     */
    public void onRewardEarned() {
        coinsManager.addCoins(bonusCoins);
        rewardPending = true;
        GameUtils.logEvent(analytics, placement,
                new EventParam("from_activity", activity.getClass().toString()),
                new EventParam("coins_balance", coinsManager.coinsBalance));
    }

    /**
     * Вызывается при закрытии видео: при полученной награде показывает
     * пользователю сообщение о начислении бонуса.
     */
    public void onAdClosed() {
        if (rewardPending) {
            String title;
            String message;
            // Only multiplier 2 or 3 with reward type 0 gets the fixed amounts 100 and 90. For
            // example, showRewardedVideo(60, 3, 1, ...) falls through to the thanks message
            // showing 60.
            if (multiplier == 2 && rewardType == 0) {
                title = activity.getString(R.string.super_);
                message = activity.getString(R.string.you_have_doubled_todays_bonus_to_x_coins,
                        100);
            } else if (multiplier == 3 && rewardType == 0) {
                title = activity.getString(R.string.super_);
                message = activity.getString(R.string.you_have_tripled_bonus_to_x_coins,
                        90);
            } else {
                title = activity.getString(R.string.thanks);
                message = activity.getString(R.string.you_got_additional_coins,
                        bonusCoins);
            }
            coinsManager.informationDialog.show(activity, title, message,
                    activity.getResources().getDrawable(R.drawable.ic_coins),
                    rewardType, this, 4, 2);
        }
        //Загружаем следующий видеоролик.
        rewardedVideoAd.load();
        Log.d("MovieQuizGame", "Ad was dismissed.");
    }

    /**
     * Запрашивает показ rewarded-видео.
     *
     * @param bonusCoins Количество монет за просмотр.
     * @param multiplier Множитель (отображается в диалоге).
     * @param rewardType Тип диалога.
     * @param placement  Идентификатор плейсмента (для аналитики).
     * @return true если видео начало показываться.
     */
    public boolean showRewardedVideo(int bonusCoins, int multiplier, int rewardType, String placement) {
        this.bonusCoins = bonusCoins;
        this.multiplier = multiplier;
        this.rewardType = rewardType;
        this.placement = placement;
        // When no video is ready, the caller gets false, a toast is shown and a new load starts.
        // The stored fields above have already been overwritten either way.
        if (rewardedVideoAd.isReady()) {
            rewardedVideoAd.show();
            return true;
        } else {
            Toast.makeText(activity.getApplicationContext(),
                    R.string.problem_with_loading_video_ad, Toast.LENGTH_LONG).show();
            rewardedVideoAd.load();
            return false;
        }
    }
}
