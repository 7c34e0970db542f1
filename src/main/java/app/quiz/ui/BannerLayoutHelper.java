/*
 * Shows a banner ad sized to the screen width or, when ads are removed, shrinks the banner
 * container instead. The constructor makes this choice once from the layout policy;
 * applyCompactLayout can later tear down a loaded ad and shrink the container if ads were removed
 * after construction.
 */
package app.quiz.ui;

import android.app.Activity;
import android.widget.LinearLayout;

import ads.AdSlot;

public class BannerLayoutHelper {

    public CoinsManager layoutPolicy;
    public AdSlot sizeAdapter;
    public LinearLayout bannerView;

    public BannerLayoutHelper(Activity activity, CoinsManager layoutPolicy, LinearLayout bannerView, AdSlot sizeAdapter) {
        this.layoutPolicy = layoutPolicy;
        this.bannerView = bannerView;
        this.sizeAdapter = sizeAdapter;
        if (!layoutPolicy.isAdsRemoved()) {
            // Screen width in dp decides the ad size.
            android.util.DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
            // Pixels divided by density gives the width in dp, e.g. 1080 px at density 3.0 passes
            // 360.
            sizeAdapter.showInLayout(metrics.widthPixels / metrics.density, bannerView);
        } else {
            // The height is cut to 70% and truncated by the int cast, e.g. 150 becomes 105.
            bannerView.getLayoutParams().height = (int) (bannerView.getLayoutParams().height * 0.7);
        }
    }

    public void applyCompactLayout() {
        // Both conditions must hold: a loaded ad is destroyed only once ads are removed.
        if (sizeAdapter.isLoaded() && layoutPolicy.isAdsRemoved()) {
            sizeAdapter.destroy();
            bannerView.getLayoutParams().height = (int) (bannerView.getLayoutParams().height * 0.7);
        }
    }
}
