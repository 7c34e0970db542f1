/*
 * Rebuilds a SignInConfiguration from a safe-parcel stream. It reads field 2 as a string and field
 * 5 as GoogleSignInOptions, skips every other field, and then checks that the parcel ended where
 * its header said.
 */
package signin;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.internal.SignInConfiguration;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class SignInConfigurationCreator implements Parcelable.Creator {
    @Override
    public final Object[] newArray(int i) {
        return new SignInConfiguration[i];
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        // end is the offset where this object's payload ends. Tagged fields are read until that
        // point.
        int end = SafeParcelReader.validateObjectHeader(parcel);
        // Both stay null if their fields are absent, and SignInConfiguration is built with those
        // nulls.
        String str = null;
        GoogleSignInOptions googleSignInOptions = null;
        while (parcel.dataPosition() < end) {
            int readInt = parcel.readInt();
            char c = (char) readInt;
            // The nested tests route by field number: 2 goes to the string, 5 to the options, and
            // anything else, for example field 3, is skipped.
            if (c != 2) {
                if (c != 5) {
                    SafeParcelReader.skipUnknownField(parcel, readInt);
                } else {
                    googleSignInOptions = SafeParcelReader.createParcelable(parcel, readInt, GoogleSignInOptions.CREATOR);
                }
            } else {
                str = SafeParcelReader.createString(parcel, readInt);
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new SignInConfiguration(str, googleSignInOptions);
    }
}
