package ads;

import android.app.Activity;
import android.widget.LinearLayout;

/**
 * Subclasses create their view in showInLayout and keep it until destroy, so isLoaded is true
 * before any ad arrives.
 */
public abstract class AdSlot {
    public Activity activity;
    public String adUnitId;

    /**
     * Initialize and display an ad in a layout.
     */
    public abstract void showInLayout(float widthDp, LinearLayout linearLayout);

    /**
     * Hide and drop the ad view.
     */
    public abstract void destroy();

    /**
     * @return true if an ad view is present, false otherwise.
     */
    public abstract boolean isLoaded();

    public AdSlot(Activity activity, String adUnitId) {
        this.activity = activity;
        this.adUnitId = adUnitId;
    }
}
