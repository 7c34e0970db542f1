// Stand-in for DivKit's patch map (not served here): the patches by div id that app/ads/AdTriggerResolver would apply.
package cb;

import java.util.List;
import java.util.Map;

import id.g_2;

public final class i_2 {
    public final Map<String, List<g_2>> patches;

    public i_2(Map<String, List<g_2>> patches) {
        this.patches = patches;
    }
}
