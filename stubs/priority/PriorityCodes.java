// Stand-in for datatransport's PriorityMapping (not served here): the stored code of each priority.
package priority;

public final class PriorityCodes {
    private PriorityCodes() {
    }

    /**
     * Codes are the priorities' order: 0 DEFAULT, 1 VERY_LOW, 2 HIGHEST.
     */
    public static Priority fromCode(int code) {
        Priority[] priorities = Priority.values();
        if (code < 0 || code >= priorities.length) {
            throw new IllegalArgumentException("Unknown Priority for value " + code);
        }
        return priorities[code];
    }
}
