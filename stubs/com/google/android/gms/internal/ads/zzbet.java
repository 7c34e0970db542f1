// Stand-in for AdMob's internal start-up flags zzbet (not served here): both background-start flags are off.
package com.google.android.gms.internal.ads;

public final class zzbet {
    public static final zzbet zza = new zzbet(Boolean.FALSE);
    public static final zzbet zzb = new zzbet(Boolean.FALSE);

    private final Object value;

    private zzbet(Object value) {
        this.value = value;
    }

    public Object zze() {
        return value;
    }
}
