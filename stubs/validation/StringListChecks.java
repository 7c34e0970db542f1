// Stand-in for DivKit's parser helpers (not served here): the list validator that allows every list of strings.
package validation;

public final class StringListChecks {
    public static final ListCheck<String> DEFAULT = list -> true;

    private StringListChecks() {
    }
}
