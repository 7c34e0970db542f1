/*
 * Checks that the guard, when called directly in the test process and not over binder, sees this
 * process's own UID as the caller. It must reject that UID with a SecurityException whose message
 * names it.
 */
package signin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import android.os.Process;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PlayServicesCallerGuardTest {
    @Test
    public void refusesThisProcessItsOwnUid() {
        PlayServicesCallerGuard guard = new PlayServicesCallerGuard(RuntimeEnvironment.getApplication());
        SecurityException refused = assertThrows(SecurityException.class, guard::enforceCallerIsGooglePlay);
        assertEquals("Calling UID " + Process.myUid() + " is not Google Play services.", refused.getMessage());
    }
}
