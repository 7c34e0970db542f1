// Stand-in for a DivKit model class (com.yandex.div2, not served here; which one is not known): a Kotlin object, which app/player's validators read.
package id;

public final class ListSpec {
    public static final ListSpec INSTANCE = new ListSpec();

    private ListSpec() {
    }
}
