// Stand-in for play-services-auth's revocation service binder base (internal zbo, whose revoke and sign-out methods signin/PlayServicesCallerGuard does not implement): a Binder.
package signin;

import android.os.Binder;

public abstract class BaseService extends Binder {
}
