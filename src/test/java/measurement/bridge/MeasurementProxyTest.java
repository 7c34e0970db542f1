/*
 * Checks that MeasurementProxy passes each of its thirteen calls to the zzdf it wraps, once each,
 * with the same arguments, and returns that object's results unchanged. Recorder logs every call
 * as a string and answers with fixed values, shared instances or a per-call tag. That way one
 * comparison of the log covers order and arguments, and the assertions on returns cover the
 * results.
 */
package measurement.bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.os.Bundle;

import com.google.android.gms.internal.measurement.zzdf;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MeasurementProxyTest {
    /**
     * Notes each call with its arguments.
     */
    private static final class Recorder extends zzdf {
        final List<String> calls = new ArrayList<>();
        final List<Bundle> list = new ArrayList<>();
        /**
         * A single shared instance, so assertSame can tell that the proxy returns it rather than a
         * copy.
         */
        final Map<String, Object> map = Collections.singletonMap("k", "v");

        /**
         * Logs the call's name and arguments through Arrays.toString and returns "r" plus the log
         * size after the add, so the n-th logged call returns "rn". For example, zzf is the sixth
         * call in the test and returns "r6".
         */
        private String note(Object... call) {
            calls.add(Arrays.toString(call));
            return "r" + calls.size();
        }

        @Override
        public int zza(String s) {
            note("zza", s);
            // Fixed results show which overload answered: 7 here and 8L for zza().
            return 7;
        }

        @Override
        public long zza() {
            note("zza");
            return 8L;
        }

        @Override
        public void zza(Bundle b) {
            note("zza", b);
        }

        @Override
        public void zzb(String s) {
            note("zzb", s);
        }

        @Override
        public void zzc(String s) {
            note("zzc", s);
        }

        @Override
        public String zzf() {
            return note("zzf");
        }

        @Override
        public String zzg() {
            return note("zzg");
        }

        @Override
        public String zzh() {
            return note("zzh");
        }

        @Override
        public String zzi() {
            return note("zzi");
        }

        @Override
        public void zza(String a, String b, Bundle c) {
            note("zza", a, b, c);
        }

        @Override
        public List<Bundle> zza(String a, String b) {
            note("zza", a, b);
            // Returns the same list every time so the test can check identity, not just equality.
            return list;
        }

        @Override
        public Map<String, Object> zza(String a, String b, boolean c) {
            note("zza", a, b, c);
            return map;
        }

        @Override
        public void zzb(String a, String b, Bundle c) {
            note("zzb", a, b, c);
        }
    }

    @Test
    public void forwardsEachCallWithItsArguments() {
        Recorder impl = new Recorder();
        MeasurementProxy proxy = new MeasurementProxy(impl);
        Bundle bundle = new Bundle();
        assertEquals(7, proxy.zza("origin"));
        assertEquals(8L, proxy.zza());
        proxy.zza(bundle);
        proxy.zzb("unit");
        proxy.zzc("unit");
        assertEquals("r6", proxy.zzf());
        assertEquals("r7", proxy.zzg());
        assertEquals("r8", proxy.zzh());
        assertEquals("r9", proxy.zzi());
        // The lettered methods map to overloads, as the expected log shows: a goes to zza with a
        // Bundle, b to zza with two Strings, c to the zza taking a boolean, and d to zzb with a
        // Bundle.
        proxy.a("name", "origin", bundle);
        assertSame(impl.list, proxy.b("origin", "prefix"));
        assertSame(impl.map, proxy.c("origin", "prefix", true));
        proxy.d("origin", "event", bundle);
        // The log must match entry for entry, so a dropped, repeated or reordered call fails; the
        // bundle appears through its own toString.
        assertEquals(Arrays.asList("[zza, origin]", "[zza]", "[zza, " + bundle + "]", "[zzb, unit]", "[zzc, unit]",
                "[zzf]", "[zzg]", "[zzh]", "[zzi]", "[zza, name, origin, " + bundle + "]", "[zza, origin, prefix]",
                "[zza, origin, prefix, true]", "[zzb, origin, event, " + bundle + "]"), impl.calls);
    }
}
