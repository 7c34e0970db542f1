package ads;

import admob.AdMobRequest;
import admob.BannerSize;
import admob.BannerView;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.meldaria.moviequizgame.R;

public class AdMobBannerSlot extends AdSlot {
    public BannerView bannerView = null;

    @Override
    public void showInLayout(float widthDp, LinearLayout linearLayout) {
        bannerView = new BannerView(activity);
        // widthDp is truncated toward zero before sizing, for example 411.7 becomes 411. The
        // second size argument comes from a resource.
        bannerView.setAdSize(new BannerSize((int)widthDp, activity.getResources().getInteger(R.integer.banner_bottom_ads_height)));
        bannerView.setAdUnitId(adUnitId);
        linearLayout.addView(bannerView);
        AdMobRequest.Builder builder = new AdMobRequest.Builder();
        AdMobRequest adRequest = new AdMobRequest(builder);
        bannerView.loadAd(adRequest);
    }

    @Override
    public void destroy() {
        // Hides the view and takes it out of the layout, so a later showInLayout adds the only
        // one.
        if(bannerView != null) {
            bannerView.setVisibility(View.GONE);
            ((ViewGroup) bannerView.getParent()).removeView(bannerView);
            bannerView = null;
        }
    }

    @Override
    public boolean isLoaded() {
        // True once a view exists, whatever the load result.
        return bannerView != null;
    }

    public AdMobBannerSlot(Activity activity, String adUnitId) {
        super(activity, adUnitId);
    }
}
