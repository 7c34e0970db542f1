package ads;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.yandex.mobile.ads.banner.AdSize;
import com.yandex.mobile.ads.banner.BannerAdView;
import com.yandex.mobile.ads.common.AdRequest;

public class YandexBannerSlot extends AdSlot {
    public BannerAdView bannerView = null;

    @Override
    public void showInLayout(float widthDp, LinearLayout linearLayout) {
        bannerView = new BannerAdView(activity);
        bannerView.setAdUnitId(adUnitId);
        // widthDp is truncated to int first, for example 360.7 becomes 360.
        bannerView.setAdSize(AdSize.stickySize(activity, (int) widthDp));
        linearLayout.addView(bannerView);
        AdRequest adRequest = new AdRequest.Builder().build();
        bannerView.loadAd(adRequest);
    }

    @Override
    public void destroy() {
        // Hides the view and takes it out of the layout, so calling showInLayout again adds the
        // only one.
        if(bannerView != null) {
            bannerView.setVisibility(View.GONE);
            ((ViewGroup) bannerView.getParent()).removeView(bannerView);
            bannerView = null;
        }
    }

    @Override
    public boolean isLoaded() {
        // True once a view exists, even if loading failed.
        return bannerView != null;
    }

    public YandexBannerSlot(Activity activity, String adUnitId) {
        super(activity, adUnitId);
    }
}
