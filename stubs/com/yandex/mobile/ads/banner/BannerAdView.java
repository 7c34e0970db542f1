// Stand-in for Yandex Mobile Ads' BannerAdView (not served here): a plain View of the banner's size that shows nothing.
package com.yandex.mobile.ads.banner;

import android.content.Context;
import android.util.Log;
import android.view.View;

import com.yandex.mobile.ads.common.AdRequest;

public class BannerAdView extends View {
    private AdSize adSize;
    private String adUnitId;

    public BannerAdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
        requestLayout();
    }

    public void loadAd(AdRequest request) {
        // Only logs: unlike the SDK's banner, no ad is requested or drawn and no listener exists
        // to be told.
        Log.d("YandexAds", "Banner " + adUnitId + " loaded (stand-in, shows nothing).");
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
