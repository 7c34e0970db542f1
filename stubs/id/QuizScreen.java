// Stand-in for a DivKit model class (com.yandex.div2, not served here; which one is not known): its items reader, which app/player's validators read.
package id;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function3;

import parsing.ParseContext;

public final class QuizScreen {
    /**
     * Reads the array of objects under the key, one InterstitialAdsManager each, or null when the key is absent.
     */
    public static final Function3<String, JSONObject, ParseContext, List<InterstitialAdsManager>> ITEMS_READER = (key, json, env) -> {
        JSONArray array = json.optJSONArray(key);
        if (array == null) {
            return null;
        }
        List<InterstitialAdsManager> items = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            items.add(new InterstitialAdsManager(array.optJSONObject(i)));
        }
        return items;
    };

    private QuizScreen() {
    }
}
