// Stand-in for AdMob's InitializationStatus (not served here): the state of each mediation adapter; there are none here.
package adsinit;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public final class InitializationStatus {
    private final Map<String, String> adapterStatusMap;

    public InitializationStatus(Map<String, String> adapterStatusMap) {
        this.adapterStatusMap = Collections.unmodifiableMap(new LinkedHashMap<>(adapterStatusMap));
    }

    public Map<String, String> getAdapterStatusMap() {
        return adapterStatusMap;
    }
}
