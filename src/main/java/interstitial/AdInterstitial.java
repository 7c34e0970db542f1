package interstitial;

import android.app.Activity;

/**
 * Base of the interstitial slots. The manager is an app.quiz.ui.InterstitialAdManager; the slots'
 * listeners cast it back.
 */
public abstract class AdInterstitial {
    public Activity activity;
    public String adUnitId;
    public Object manager;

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
