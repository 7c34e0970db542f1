// Stand-in for an R8 lambda Runnable that R8 placed in the billing package (it is AdMob code, not billing; not served here): starts the ads SDK on the thread that runs it.
package com.android.billingclient.api;

import android.content.Context;

import mobileads.MobileAdsSettingManager;

public class o0_2 implements Runnable {
    private final MobileAdsSettingManager manager;
    private final Context context;
    private final int kind;

    public o0_2(MobileAdsSettingManager manager, Context context, int kind) {
        this.manager = manager;
        this.context = context;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 1:
                manager.initializeOnCallingThread(context);
                break;
            default:
                throw new IllegalStateException("Unknown lambda kind " + kind);
        }
    }
}
