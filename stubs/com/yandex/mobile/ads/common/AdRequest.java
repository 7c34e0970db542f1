// Stand-in for Yandex Mobile Ads' AdRequest (not served here): a request with no targeting.
package com.yandex.mobile.ads.common;

public final class AdRequest {
    private AdRequest() {
    }

    public static final class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
