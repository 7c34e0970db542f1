// Stand-in for AdMob's AdView (not served here): a plain View of the banner's size that shows nothing.
package admob;

import android.content.Context;
import android.util.Log;
import android.view.View;

public class BannerView extends View {
    private BannerSize adSize;
    private String adUnitId;

    public BannerView(Context context) {
        super(context);
    }

    public void setAdSize(BannerSize adSize) {
        this.adSize = adSize;
        requestLayout();
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    /**
     * Like the SDK, refuses a load before the size and the ad unit are set.
     */
    public void loadAd(AdMobRequest request) {
        if (adSize == null || adUnitId == null) {
            throw new IllegalStateException("The ad size and ad unit ID must be set before loadAd is called.");
        }
        // Only logs: no request is made and no listener is told, unlike the SDK's AdView, which
        // fetches and shows an ad.
        Log.d("Ads", "Banner " + adUnitId + " loaded (stand-in, shows nothing).");
    }

    /**
     * Takes the banner's size in dp, within what the parent allows.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (adSize == null) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        float density = getResources().getDisplayMetrics().density;
        int width = Math.round(adSize.getWidth() * density);
        int height = Math.round(adSize.getHeight() * density);
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }
}
