// Stand-in for a DivKit model class (com.yandex.div2, not served here; which one is not known): its list reader, which app/player's validators read.
package id;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function3;

import parsing.ParseContext;

public final class EntriesSpec {
    /**
     * Reads the array of objects under the key, one EntrySpec each, or null when the key is absent.
     */
    public static final Function3<String, JSONObject, ParseContext, List<EntrySpec>> LIST_READER = (key, json, env) -> {
        JSONArray array = json.optJSONArray(key);
        if (array == null) {
            return null;
        }
        List<EntrySpec> items = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            items.add(new EntrySpec(array.optJSONObject(i)));
        }
        return items;
    };

    private EntriesSpec() {
    }
}
