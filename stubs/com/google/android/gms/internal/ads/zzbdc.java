// Stand-in for AdMob's internal flag registry zzbdc (not served here): named flags with their defaults.
package com.google.android.gms.internal.ads;

import android.content.Context;
import android.util.Log;

public final class zzbdc {
    /**
     * Whether the SDK may start on a background thread; off here, so it starts on the calling one.
     */
    public static final zzbdc zzks = new zzbdc("initialize_on_background_thread", Boolean.FALSE);

    public final String name;
    public final Object defaultValue;

    private zzbdc(String name, Object defaultValue) {
        this.name = name;
        this.defaultValue = defaultValue;
    }

    /**
     * The SDK loads flag values for the app here; with no server they keep their defaults.
     */
    public static void zza(Context context) {
        Log.v("Ads", "Client flags keep their defaults.");
    }
}
