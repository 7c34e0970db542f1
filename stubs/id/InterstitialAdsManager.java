// Stand-in for a DivKit model class (com.yandex.div2, not served here; which one is not known): one list element, kept as the JSON it was read from.
package id;

import org.json.JSONObject;

public final class InterstitialAdsManager {
    public final JSONObject json;

    public InterstitialAdsManager(JSONObject json) {
        this.json = json;
    }
}
