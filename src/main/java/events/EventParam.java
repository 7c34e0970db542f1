/*
 * Immutable pair of key and value; value is typed Object, so any kind can be stored, and null is
 * not rejected.
 */
package events;

/**
 * One analytics event parameter. GameUtils.logEvent puts Integer values in as ints and every other
 * value as a String.
 */
public class EventParam {
    public final String key;
    public final Object value;

    public EventParam(String key, Object value) {
        this.key = key;
        this.value = value;
    }
}
