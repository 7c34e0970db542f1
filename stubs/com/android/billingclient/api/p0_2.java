// Stand-in for an R8 lambda Runnable that R8 placed in the billing package (it is AdMob code, not billing; not served here): starts the ads SDK on the thread that runs it, as o0_2 does.
package com.android.billingclient.api;

import android.content.Context;

import mobileads.MobileAdsSettingManager;

public final class p0_2 extends o0_2 {
    public p0_2(MobileAdsSettingManager manager, Context context, int kind) {
        super(manager, context, kind);
    }
}
