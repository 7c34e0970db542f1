// Stand-in for a DivKit model class (com.yandex.div2, not served here; which one is not known): its companion, which app/player's validators read.
package id;

public final class RangeSpec {
    public static final Companion Companion = new Companion();

    public static final class Companion {
        private Companion() {
        }
    }
}
