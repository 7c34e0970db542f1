/*
 * Rebuilds an AchievementEntity from a safe-parcel stream. It reads the object header to find
 * where the object ends, then loops over field headers. Each field's id picks a local, and each
 * value is read with the matching SafeParcelReader method. After the loop it checks that reading
 * stopped at the end, then passes all sixteen values to the constructor in id order.
 */
package games.achievement;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.games.PlayerEntity;
import com.google.android.gms.games.achievement.AchievementEntity;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class AchievementEntityCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // The returned value is the parcel position where this object's data ends; the loop below
        // reads up to it.
        int end = SafeParcelReader.validateObjectHeader(parcel);
        String stringField1 = null;
        String stringField3 = null;
        String stringField4 = null;
        Uri uriField5 = null;
        String stringField6 = null;
        Uri uriField7 = null;
        String stringField8 = null;
        String stringField10 = null;
        PlayerEntity playerEntity = null;
        String stringField14 = null;
        // Any field id absent from the parcel leaves its local at null or 0, and that default is
        // passed to the constructor.
        long longField15 = 0;
        long longField16 = 0;
        int intField2 = 0;
        int intField9 = 0;
        int intField12 = 0;
        int intField13 = 0;
        // Each header carries the field id in its low 16 bits; unknown ids are skipped.
        while (parcel.dataPosition() < end) {
            int readInt = parcel.readInt();
            // The case labels written as chars are plain ids: '\b' is 8, '\t' is 9, '\n' is 10,
            // '\f' is 12 and '\r' is 13, so ids 1 to 16 are each handled once.
            switch ((char) readInt) {
                case 1:
                    stringField1 = SafeParcelReader.createString(parcel, readInt);
                    break;
                case 2:
                    intField2 = SafeParcelReader.readInt(parcel, readInt);
                    break;
                case 3:
                    stringField3 = SafeParcelReader.createString(parcel, readInt);
                    break;
                case 4:
                    stringField4 = SafeParcelReader.createString(parcel, readInt);
                    break;
                case 5:
                    uriField5 = SafeParcelReader.createParcelable(parcel, readInt, Uri.CREATOR);
                    break;
                case 6:
                    stringField6 = SafeParcelReader.createString(parcel, readInt);
                    break;
                case 7:
                    uriField7 = SafeParcelReader.createParcelable(parcel, readInt, Uri.CREATOR);
                    break;
                case '\b':
                    stringField8 = SafeParcelReader.createString(parcel, readInt);
                    break;
                case '\t':
                    intField9 = SafeParcelReader.readInt(parcel, readInt);
                    break;
                case '\n':
                    stringField10 = SafeParcelReader.createString(parcel, readInt);
                    break;
                case 11:
                    playerEntity = SafeParcelReader.createParcelable(parcel, readInt, PlayerEntity.CREATOR);
                    break;
                case '\f':
                    intField12 = SafeParcelReader.readInt(parcel, readInt);
                    break;
                case '\r':
                    intField13 = SafeParcelReader.readInt(parcel, readInt);
                    break;
                case 14:
                    stringField14 = SafeParcelReader.createString(parcel, readInt);
                    break;
                case 15:
                    longField15 = SafeParcelReader.readLong(parcel, readInt);
                    break;
                case 16:
                    longField16 = SafeParcelReader.readLong(parcel, readInt);
                    break;
                default:
                    // The header carries the field size, which lets an unknown field be skipped
                    // and the loop stay aligned on the next header.
                    SafeParcelReader.skipUnknownField(parcel, readInt);
                    break;
            }
        }
        // A stream that overruns the declared end fails here rather than yielding a partly read
        // entity.
        SafeParcelReader.ensureAtEnd(parcel, end);
        // Argument order follows the field ids 1 through 16; reordering these would silently swap
        // same-typed values such as the strings.
        return new AchievementEntity(stringField1, intField2, stringField3, stringField4, uriField5, stringField6, uriField7, stringField8, intField9, stringField10, playerEntity, intField12, intField13, stringField14, longField15, longField16);
    }

    @Override
    public final Object[] newArray(int size) {
        // Typed as AchievementEntity so arrays built by Parcel hold the concrete type.
        return new AchievementEntity[size];
    }
}
