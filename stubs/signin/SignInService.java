// Stand-in for play-services-auth's ISignInService interface (20.7.0 has no separate interface for it): the two calls signin/SignInServiceProxy makes.
package signin;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.internal.zbr;

public interface SignInService extends IInterface {
    void requestSignIn(zbr callback, GoogleSignInOptions options) throws RemoteException;

    void requestSignOut(zbr callback, GoogleSignInOptions options) throws RemoteException;
}
