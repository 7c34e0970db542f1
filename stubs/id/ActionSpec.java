// Stand-in for a DivKit model class (com.yandex.div2, not served here; which one is not known): its Target enum's companion, which app/player's validators read.
package id;

public final class ActionSpec {
    private ActionSpec() {
    }

    public static final class Target {
        public static final Companion Companion = new Companion();

        private Target() {
        }

        public static final class Companion {
            private Companion() {
            }
        }
    }
}
