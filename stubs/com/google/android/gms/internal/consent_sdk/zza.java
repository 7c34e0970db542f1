// Stand-in for the UMP internals behind UserMessagingPlatform.getConsentInformation (not served here): zza(context).zzb() gives the consent information.
package com.google.android.gms.internal.consent_sdk;

import android.content.Context;

import consent.ConsentInfo;

public final class zza {
    private final Context context;

    private zza(Context context) {
        this.context = context;
    }

    public static zza zza(Context context) {
        return new zza(context.getApplicationContext());
    }

    /**
     * The state lives in the app's preferences, so every instance for one app answers alike.
     */
    public ConsentInfo zzb() {
        return new ConsentInfo(context);
    }
}
