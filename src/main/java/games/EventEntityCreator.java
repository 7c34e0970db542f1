package games;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.games.PlayerEntity;
import com.google.android.gms.games.event.EventEntity;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class EventEntityCreator implements Parcelable.Creator {
    @Override
    public final Object[] newArray(int i) {
        return new EventEntity[i];
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        // y marks where this object's fields end. Fields may arrive in any order, each identified
        // by the low 16 bits of its header int.
        int y = SafeParcelReader.validateObjectHeader(parcel);
        String str = null;
        String str2 = null;
        String str3 = null;
        Uri uri = null;
        String str4 = null;
        PlayerEntity playerEntity = null;
        String str5 = null;
        // Fields missing from the parcel keep these defaults: null, 0 and false.
        long j = 0;
        boolean z = false;
        while (parcel.dataPosition() < y) {
            int readInt = parcel.readInt();
            switch ((char) readInt) {
                case 1:
                    str = SafeParcelReader.createString(parcel, readInt);
                    break;
                case 2:
                    str2 = SafeParcelReader.createString(parcel, readInt);
                    break;
                case 3:
                    str3 = SafeParcelReader.createString(parcel, readInt);
                    break;
                case 4:
                    uri = SafeParcelReader.createParcelable(parcel, readInt, Uri.CREATOR);
                    break;
                case 5:
                    str4 = SafeParcelReader.createString(parcel, readInt);
                    break;
                case 6:
                    playerEntity = SafeParcelReader.createParcelable(parcel, readInt, PlayerEntity.CREATOR);
                    break;
                case 7:
                    j = SafeParcelReader.readLong(parcel, readInt);
                    break;
                case 8:
                    str5 = SafeParcelReader.createString(parcel, readInt);
                    break;
                case 9:
                    z = SafeParcelReader.readBoolean(parcel, readInt);
                    break;
                // Unknown ids are skipped, so a parcel carrying extra fields still reads.
                default:
                    SafeParcelReader.skipUnknownField(parcel, readInt);
                    break;
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, y);
        // Arguments are passed in field id order, 1 through 9.
        return new EventEntity(str, str2, str3, uri, str4, playerEntity, j, str5, z);
    }
}
