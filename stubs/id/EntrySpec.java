// Stand-in for a DivKit model class (com.yandex.div2, not served here; which one is not known): one list element, kept as the JSON it was read from.
package id;

import org.json.JSONObject;

public final class EntrySpec {
    public final JSONObject json;

    public EntrySpec(JSONObject json) {
        this.json = json;
    }
}
