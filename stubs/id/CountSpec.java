// Stand-in for a DivKit model class (com.yandex.div2, not served here; which one is not known): its number reader, which app/player's validators read.
package id;

import org.json.JSONObject;

import kotlin.jvm.functions.Function3;

import parsing.ParseContext;

import expressions.Evaluable;

public final class CountSpec {
    /**
     * Reads the number under the key, or null when the key is absent.
     */
    public static final Function3<String, JSONObject, ParseContext, Evaluable<Long>> LONG_READER = (key, json, env) -> json.has(key) ? new Evaluable<>(json.optLong(key)) : null;

    private CountSpec() {
    }
}
