// Stand-in for AdMob's internal client logger zzcbn (not served here): logs with android.util.Log.
package com.google.android.gms.internal.ads;

import android.util.Log;

public final class zzcbn {
    private static final String TAG = "Ads";

    private zzcbn() {
    }

    public static void zze(String message) {
        Log.i(TAG, message);
    }

    public static void zzk(String message, Throwable throwable) {
        Log.e(TAG, message, throwable);
    }
}
