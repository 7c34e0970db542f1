// Stand-in for the measurement SDK's internal API interface (Google/Firebase measurement, not served here): the calls measurement/bridge/MeasurementProxy forwards.
package k8;

import android.os.Bundle;

import java.util.List;
import java.util.Map;

public interface l6_2 {
    int zza(String origin);

    long zza();

    void zza(Bundle conditionalProperty);

    void zzb(String adUnitId);

    void zzc(String adUnitId);

    String zzf();

    String zzg();

    String zzh();

    String zzi();

    void a(String name, String origin, Bundle clearEventParams);

    List<Bundle> b(String origin, String namePrefix);

    Map<String, Object> c(String origin, String namePrefix, boolean includeInternal);

    void d(String origin, String name, Bundle params);
}
