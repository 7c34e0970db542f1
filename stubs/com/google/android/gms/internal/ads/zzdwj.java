// Stand-in for AdMob's internal zzdwj (not served here): the gesture that opens the ads debug menu.
package com.google.android.gms.internal.ads;

public enum zzdwj {
    NONE,
    SHAKE,
    FLICK
}
