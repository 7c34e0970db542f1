// Stand-in for AdMob's internal zzcbm (not served here), whose static zzi() app/ads/ActionReceiver calls on every broadcast; what the SDK does there is not known, so it is only logged.
package com.google.android.gms.internal.ads;

import android.util.Log;

public final class zzcbm {
    private zzcbm() {
    }

    public static void zzi() {
        Log.v("Ads", "zzcbm.zzi: nothing to do without the SDK.");
    }
}
