/*
 * Rebuilds an EventEntity from a safe-parcel stream. createFromParcel reads the object header to
 * find where the object ends. It then loops over tagged fields, storing each known one in a local
 * and skipping unknown ones, and finally builds the entity from the locals. newArray serves the
 * Parcelable.Creator contract for typed arrays.
 */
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
        // end marks where this object's fields stop. Fields may arrive in any order, each
        // identified by the low 16 bits of its header int.
        int end = SafeParcelReader.validateObjectHeader(parcel);
        // Fields absent from the parcel keep these defaults: null for the objects, 0 for value and
        // false for visible.
        String eventId = null;
        String name = null;
        String description = null;
        Uri iconImageUri = null;
        String iconImageUrl = null;
        PlayerEntity playerEntity = null;
        String formattedValue = null;
        long value = 0;
        boolean visible = false;
        while (parcel.dataPosition() < end) {
            int readInt = parcel.readInt();
            // Casting to char keeps the low 16 bits, so a header int of 0x00040007 selects case 7.
            // If a field number repeats, the later value overwrites the earlier one.
            switch ((char) readInt) {
                case 1:
                    eventId = SafeParcelReader.createString(parcel, readInt);
                    break;
                case 2:
                    name = SafeParcelReader.createString(parcel, readInt);
                    break;
                case 3:
                    description = SafeParcelReader.createString(parcel, readInt);
                    break;
                case 4:
                    iconImageUri = SafeParcelReader.createParcelable(parcel, readInt, Uri.CREATOR);
                    break;
                case 5:
                    iconImageUrl = SafeParcelReader.createString(parcel, readInt);
                    break;
                case 6:
                    playerEntity = SafeParcelReader.createParcelable(parcel, readInt, PlayerEntity.CREATOR);
                    break;
                case 7:
                    value = SafeParcelReader.readLong(parcel, readInt);
                    break;
                case 8:
                    formattedValue = SafeParcelReader.createString(parcel, readInt);
                    break;
                case 9:
                    visible = SafeParcelReader.readBoolean(parcel, readInt);
                    break;
                default:
                    // Unknown field numbers are skipped rather than rejected, and the loop
                    // continues with the next field.
                    SafeParcelReader.skipUnknownField(parcel, readInt);
                    break;
            }
        }
        // The reader must stop exactly at end; a mismatch throws instead of returning a partial
        // entity.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new EventEntity(eventId, name, description, iconImageUri, iconImageUrl, playerEntity, value, formattedValue, visible);
    }
}
