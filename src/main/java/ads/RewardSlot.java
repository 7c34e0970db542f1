/*
 * Abstract contract for a rewarded video slot: a subclass loads and shows a video for adUnitId and
 * reports whether one is ready. The constructor never sets manager, so it stays null until a
 * RewardedAdManager assigns itself.
 */
package ads;

import android.app.Activity;

import app.quiz.ui.RewardedAdManager;

/**
 * Base of the rewarded video slots. The manager receives the reward and dismissal callbacks.
 */
public abstract class RewardSlot {
    public Activity activity;
    public String adUnitId;
    public RewardedAdManager manager;

    public abstract void load();

    public abstract void show();

    /**
     * @return true if a video is loaded and can be shown.
     */
    public abstract boolean isReady();

    public RewardSlot(Activity activity, String adUnitId) {
        this.activity = activity;
        this.adUnitId = adUnitId;
    }
}
