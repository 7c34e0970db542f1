package games;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.games.PlayerEntity;
import com.google.android.gms.games.event.EventEntity;

import parcel.ParcelReader;

public final class EventEntityCreator implements Parcelable.Creator {
    @Override
    public final Object[] newArray(int i) {
        return new EventEntity[i];
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        // y marks where this object's fields end. Fields may arrive in any order, each identified
        // by the low 16 bits of its header int.
        int y = ParcelReader.readHeader(parcel);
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
                    str = ParcelReader.readString(parcel, readInt);
                    break;
                case 2:
                    str2 = ParcelReader.readString(parcel, readInt);
                    break;
                case 3:
                    str3 = ParcelReader.readString(parcel, readInt);
                    break;
                case 4:
                    uri = ParcelReader.readParcelable(parcel, readInt, Uri.CREATOR);
                    break;
                case 5:
                    str4 = ParcelReader.readString(parcel, readInt);
                    break;
                case 6:
                    playerEntity = ParcelReader.readParcelable(parcel, readInt, PlayerEntity.CREATOR);
                    break;
                case 7:
                    j = ParcelReader.readLong(parcel, readInt);
                    break;
                case 8:
                    str5 = ParcelReader.readString(parcel, readInt);
                    break;
                case 9:
                    z = ParcelReader.readBoolean(parcel, readInt);
                    break;
                // Unknown ids are skipped, so a parcel carrying extra fields still reads.
                default:
                    ParcelReader.skipField(parcel, readInt);
                    break;
            }
        }
        ParcelReader.checkEnd(parcel, y);
        // Arguments are passed in field id order, 1 through 9.
        return new EventEntity(str, str2, str3, uri, str4, playerEntity, j, str5, z);
    }
}
