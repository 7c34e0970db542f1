// Stand-in for a DivKit model class (com.yandex.div2, not served here; which one is not known): its string reader, which app/player's validators read.
package id;

import org.json.JSONObject;

import kotlin.jvm.functions.Function3;

import parsing.ParseContext;

public final class IdentifierSpec {
    /**
     * Reads the string under the key, or null when the key is absent.
     */
    public static final Function3<String, JSONObject, ParseContext, String> STRING_READER = (key, json, env) -> json.optString(key, null);

    private IdentifierSpec() {
    }
}
