// Stand-in for Play Games' PlayerEntity (not served here): a player's id and display name, as a Parcelable.
package com.google.android.gms.games;

import android.os.Parcel;
import android.os.Parcelable;

public final class PlayerEntity implements Parcelable {
    public static final Parcelable.Creator<PlayerEntity> CREATOR = new Parcelable.Creator<PlayerEntity>() {
        @Override
        public PlayerEntity createFromParcel(Parcel parcel) {
            return new PlayerEntity(parcel.readString(), parcel.readString());
        }

        @Override
        public PlayerEntity[] newArray(int size) {
            return new PlayerEntity[size];
        }
    };

    public final String playerId;
    public final String displayName;

    public PlayerEntity(String playerId, String displayName) {
        this.playerId = playerId;
        this.displayName = displayName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // Parcels only these two, fewer than Play Games' PlayerEntity; createFromParcel reads them
        // back in this order.
        parcel.writeString(playerId);
        parcel.writeString(displayName);
    }
}
