// Stand-in for Yandex Mobile Ads' banner AdSize (not served here): a sticky banner's width and height in dp.
package com.yandex.mobile.ads.banner;

import android.content.Context;

public final class AdSize {
    private final int width;
    private final int height;

    private AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /**
     * A sticky banner spans the given width; it is 50 dp high on a phone-wide screen and 90 dp from
     * 728 dp up.
     */
    public static AdSize stickySize(Context context, int width) {
        return new AdSize(width, width >= 728 ? 90 : 50);
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
