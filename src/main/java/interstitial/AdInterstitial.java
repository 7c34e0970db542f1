/*
 * Abstract contract for an interstitial slot that mirrors the rewarded slot: a subclass loads and
 * shows an ad for adUnitId. The InterstitialAdManager is assigned to manager after construction
 * and receives its callbacks.
 */
package interstitial;

import android.app.Activity;

import app.quiz.ui.InterstitialAdManager;

/**
 * Base of the interstitial slots. The manager is told when an ad is shown and loads the next one.
 */
public abstract class AdInterstitial {
    public Activity activity;
    public String adUnitId;
    public InterstitialAdManager manager;

    public abstract void load();

    public abstract void show();

    /**
     * @return true if an ad is loaded and can be shown.
     */
    public abstract boolean isReady();

    public AdInterstitial(Activity activity, String adUnitId) {
        this.activity = activity;
        this.adUnitId = adUnitId;
    }
}
