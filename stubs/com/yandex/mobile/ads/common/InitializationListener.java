// Stand-in for Yandex Mobile Ads' InitializationListener (not served here): the project's startup.AdsInitListener implements it.
package com.yandex.mobile.ads.common;

public interface InitializationListener {
    void onInitializationCompleted();
}
