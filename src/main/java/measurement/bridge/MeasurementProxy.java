/*
 * Adapter that implements l6_2 by forwarding every call unchanged to a wrapped zzdf instance. It
 * keeps no state beyond that reference. It adds no checks or conversions, so return values and
 * exceptions come straight from the wrapped object.
 */
package measurement.bridge;

import android.os.Bundle;

import com.google.android.gms.internal.measurement.zzdf;

import java.util.List;
import java.util.Map;

import k8.l6_2;

public final class MeasurementProxy implements l6_2 {
    /**
     * Set once in the constructor; every method below reads it.
     */
    public final zzdf measurementImpl;

    public MeasurementProxy(zzdf measurement) {
        this.measurementImpl = measurement;
    }

    @Override
    public final int zza(String value) {
        return this.measurementImpl.zza(value);
    }

    @Override
    public final long zza() {
        return this.measurementImpl.zza();
    }

    @Override
    public final void zza(Bundle bundle) {
        this.measurementImpl.zza(bundle);
    }

    @Override
    public final void zzb(String value) {
        this.measurementImpl.zzb(value);
    }

    @Override
    public final void zzc(String value) {
        this.measurementImpl.zzc(value);
    }

    @Override
    public final String zzf() {
        return this.measurementImpl.zzf();
    }

    @Override
    public final String zzg() {
        return this.measurementImpl.zzg();
    }

    @Override
    public final String zzh() {
        return this.measurementImpl.zzh();
    }

    @Override
    public final String zzi() {
        return this.measurementImpl.zzi();
    }

    @Override
    public final void a(String first, String second, Bundle bundle) {
        // a forwards to the three-argument zza overload with the same argument order.
        this.measurementImpl.zza(first, second, bundle);
    }

    @Override
    public final List<Bundle> b(String first, String second) {
        // b returns the wrapped object's list as is, without copying.
        return this.measurementImpl.zza(first, second);
    }

    @Override
    public final Map<String, Object> c(String first, String second, boolean flag) {
        // c maps to zza with a boolean flag, distinct from the void zza in a.
        return this.measurementImpl.zza(first, second, flag);
    }

    @Override
    public final void d(String first, String second, Bundle bundle) {
        // d forwards to zzb with the same arguments as a, so a and d differ only in the target
        // method.
        this.measurementImpl.zzb(first, second, bundle);
    }
}
