// Stand-in for Yandex Mobile Ads' ImpressionData (not served here): the raw data of an impression.
package com.yandex.mobile.ads.common;

public interface ImpressionData {
    String getRawData();
}
