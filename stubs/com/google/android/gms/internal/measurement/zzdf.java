// Stand-in for the measurement SDK's internal client zzdf (Google/Firebase measurement, not served here): keeps in memory what it is given and logs events.
package com.google.android.gms.internal.measurement;

import android.os.Bundle;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicLong;

public class zzdf {
    /**
     * How many user properties an origin may set, as the SDK allows.
     */
    public static final int MAX_USER_PROPERTIES = 25;

    public final List<Bundle> events = new ArrayList<>();
    public final List<Bundle> conditionalProperties = new ArrayList<>();
    public final Map<String, Object> userProperties = new HashMap<>();
    public final Set<String> exposedAdUnits = new LinkedHashSet<>();
    public String appIdOrigin;
    public String currentScreenClass;
    public String currentScreenName;
    public String gmpAppId;
    private final AtomicLong nextEventId = new AtomicLong(System.nanoTime());

    public int zza(String origin) {
        return MAX_USER_PROPERTIES;
    }

    /**
     * A new event id on each call.
     */
    public long zza() {
        return nextEventId.incrementAndGet();
    }

    public void zza(Bundle conditionalProperty) {
        conditionalProperties.add(new Bundle(conditionalProperty));
    }

    public void zzb(String adUnitId) {
        exposedAdUnits.add(adUnitId);
    }

    public void zzc(String adUnitId) {
        exposedAdUnits.remove(adUnitId);
    }

    public String zzf() {
        return appIdOrigin;
    }

    public String zzg() {
        return currentScreenClass;
    }

    public String zzh() {
        return currentScreenName;
    }

    public String zzi() {
        return gmpAppId;
    }

    /**
     * Clears the kept conditional properties of that name.
     */
    public void zza(String name, String origin, Bundle clearEventParams) {
        List<Bundle> kept = new ArrayList<>();
        for (Bundle property : conditionalProperties) {
            if (!name.equals(property.getString("name"))) {
                kept.add(property);
            }
        }
        conditionalProperties.clear();
        conditionalProperties.addAll(kept);
    }

    /**
     * The kept conditional properties whose name starts with the prefix (all for a null prefix).
     */
    public List<Bundle> zza(String origin, String namePrefix) {
        List<Bundle> found = new ArrayList<>();
        for (Bundle property : conditionalProperties) {
            String name = property.getString("name");
            if (namePrefix == null || (name != null && name.startsWith(namePrefix))) {
                found.add(property);
            }
        }
        return found;
    }

    /**
     * The user properties whose name starts with the prefix (all for a null prefix); names starting
     * with "_" are internal and given only when asked for.
     */
    public Map<String, Object> zza(String origin, String namePrefix, boolean includeInternal) {
        Map<String, Object> found = new HashMap<>();
        for (Map.Entry<String, Object> property : userProperties.entrySet()) {
            String name = property.getKey();
            if ((namePrefix == null || name.startsWith(namePrefix)) && (includeInternal || !name.startsWith("_"))) {
                found.put(name, property.getValue());
            }
        }
        return found;
    }

    public void zzb(String origin, String name, Bundle params) {
        Bundle event = new Bundle(params == null ? Bundle.EMPTY : params);
        event.putString("origin", origin);
        event.putString("name", name);
        events.add(event);
        Log.i("Measurement", "Event " + name + " from " + origin + ": " + params);
    }
}
