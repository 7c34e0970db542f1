/*
 * Checks that SignInConfigurationCreator reads a safe-parcel by field id, taking the package name
 * from id 2 and the sign-in options from id 5. Fields are written as 5, 3, 2, so reading by
 * position would fail, and the creator must skip the int under id 3 by its size.
 */
package signin;

import static org.junit.Assert.assertEquals;

import android.os.Parcel;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.internal.SignInConfiguration;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SignInConfigurationCreatorTest {
    @Test
    public void readsTheNameFromField2AndTheOptionsFromField5() {
        Parcel parcel = Parcel.obtain();
        int start = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeParcelable(parcel, 5, GoogleSignInOptions.DEFAULT_GAMES_SIGN_IN, 0, false);
        SafeParcelWriter.writeInt(parcel, 3, 7);
        SafeParcelWriter.writeString(parcel, 2, "com.meldaria.moviequizgame", false);
        SafeParcelWriter.finishObjectHeader(parcel, start);
        // Rewinds so the creator starts reading at the object header.
        parcel.setDataPosition(0);

        assertEquals(new SignInConfiguration("com.meldaria.moviequizgame", GoogleSignInOptions.DEFAULT_GAMES_SIGN_IN),
                new SignInConfigurationCreator().createFromParcel(parcel));
    }
}
