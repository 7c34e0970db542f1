/*
 * Checks that SignInServiceProxy writes each request in the layout the service reads and sends it
 * on the binder it was given. A fake Service decodes every transaction and logs three entries per
 * call: the transaction code, the callback binder, and the options or null. Two calls therefore
 * give six entries.
 */
package signin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.internal.zbr;
import com.google.android.gms.common.api.Status;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SignInServiceProxyTest {
    /**
     * Reads each call as the service would: token, callback binder, then the options.
     */
    private static final class Service extends Binder {
        final List<Object> calls = new ArrayList<>();

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
            // Fails the transaction unless the parcel begins with this interface token, so the
            // proxy must write the token first.
            data.enforceInterface("com.google.android.gms.auth.api.signin.internal.ISignInService");
            calls.add(code);
            calls.add(data.readStrongBinder());
            // The int is a presence flag: 1 means options follow, and any other value is logged as
            // no options. That is how requestSignOut's null options arrive.
            calls.add(data.readInt() == 1 ? GoogleSignInOptions.CREATOR.createFromParcel(data) : null);
            // Puts the no-exception header into the reply before reporting the code as handled.
            reply.writeNoException();
            return true;
        }
    }

    @Test
    public void writesTokenCallbackAndOptionsThenTransactsOnTheGivenBinder() throws Exception {
        Binder callbackBinder = new Binder();
        zbr callback = new zbr() {
            @Override
            public void zbb(Status status) {
            }

            @Override
            public void zbc(Status status) {
            }

            @Override
            public void zbd(GoogleSignInAccount account, Status status) {
            }

            @Override
            public IBinder asBinder() {
                return callbackBinder;
            }
        };
        Service service = new Service();
        SignInServiceProxy proxy = new SignInServiceProxy(service);
        proxy.requestSignIn(callback, GoogleSignInOptions.DEFAULT_SIGN_IN);
        proxy.requestSignOut(callback, null);

        assertEquals(6, service.calls.size());
        // 102 is the code for sign-in; sign-out's 103 follows at index 3.
        assertEquals(102, service.calls.get(0));
        assertSame(callbackBinder, service.calls.get(1));
        assertEquals(GoogleSignInOptions.DEFAULT_SIGN_IN, service.calls.get(2));
        assertEquals(103, service.calls.get(3));
        // Index 5 is sign-out's options slot, which the null options fill.
        assertEquals(null, service.calls.get(5));
        // The proxy's binder is the one passed to its constructor.
        assertSame(service, proxy.asBinder());
    }
}
