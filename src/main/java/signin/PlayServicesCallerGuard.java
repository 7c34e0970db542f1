/*
 * Checks that the current binder call comes from Google Play services, and throws
 * SecurityException otherwise.
 */
package signin;

import android.content.Context;
import android.os.Binder;

import com.google.android.gms.common.util.UidVerifier;

public final class PlayServicesCallerGuard extends BaseService {
    public final Context context;

    public PlayServicesCallerGuard(Context context) {
        this.context = context;
    }

    public final void enforceCallerIsGooglePlay() {
        int callingUid = Binder.getCallingUid();
        // Binder.getCallingUid gives the caller of the transaction being handled, so this check is
        // only meaningful on the thread serving that call. The UID is read again for the message.
        if (!UidVerifier.isGooglePlayServicesUid(context, callingUid)) {
            int callingUid2 = Binder.getCallingUid();
            StringBuilder sb = new StringBuilder(52);
            sb.append("Calling UID ");
            sb.append(callingUid2);
            sb.append(" is not Google Play services.");
            throw new SecurityException(sb.toString());
        }
    }
}
