// Stand-in for AdMob's internal mediation adapter creator zzbpo (not served here): no adapters exist here.
package com.google.android.gms.internal.ads;

public final class zzbpo {
    public zzbpo() {
    }
}
