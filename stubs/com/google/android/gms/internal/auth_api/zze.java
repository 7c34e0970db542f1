// Stand-in for play-services-auth's parcel helpers (served as com.google.android.gms.internal.auth-api.zbc, a package name Java cannot write): write a binder or a nullable object.
package com.google.android.gms.internal.auth_api;

import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;

public final class zze {
    private zze() {
    }

    public static void zzc(Parcel parcel, IInterface value) {
        parcel.writeStrongBinder(value == null ? null : value.asBinder());
    }

    /**
     * A flag first (0 for null, 1 otherwise), then the object itself.
     */
    public static void zzc(Parcel parcel, Parcelable value) {
        if (value == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1);
            value.writeToParcel(parcel, 0);
        }
    }
}
