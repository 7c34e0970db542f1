/*
 * Client-side binder proxy for the sign-in service interface named in the constructor. Each method
 * writes the interface token, the callback and then the options into one parcel. It sends
 * transaction 102 for sign-in or 103 for sign-out and rethrows any exception the remote side
 * reports.
 */
package signin;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.internal.zbr;
import com.google.android.gms.internal.auth_api.zzc;
import com.google.android.gms.internal.auth_api.zze;

public final class SignInServiceProxy extends zzc implements SignInService {
    public SignInServiceProxy(IBinder binder) {
        super(binder, "com.google.android.gms.auth.api.signin.internal.ISignInService");
    }

    @Override
    public final void requestSignIn(zbr callback, GoogleSignInOptions options) throws RemoteException {
        Parcel obtainAndWriteInterfaceToken = obtainAndWriteInterfaceToken();
        // The write order, callback first and then options, is part of the transaction format and
        // is kept in both methods.
        zze.zzc(obtainAndWriteInterfaceToken, callback);
        zze.zzc(obtainAndWriteInterfaceToken, options);
        transactAndReadExceptionReturnVoid(102, obtainAndWriteInterfaceToken);
    }

    @Override
    public final void requestSignOut(zbr callback, GoogleSignInOptions options) throws RemoteException {
        Parcel obtainAndWriteInterfaceToken = obtainAndWriteInterfaceToken();
        zze.zzc(obtainAndWriteInterfaceToken, callback);
        zze.zzc(obtainAndWriteInterfaceToken, options);
        transactAndReadExceptionReturnVoid(103, obtainAndWriteInterfaceToken);
    }
}
