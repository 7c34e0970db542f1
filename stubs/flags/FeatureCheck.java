// Stand-in for an unidentified SDK's Kotlin feature-check interface (not served here): whether a named feature is on, and its companion.
package flags;

public interface FeatureCheck {
    boolean isEnabled(String name);

    final class Companion {
        public static final Companion INSTANCE = new Companion();

        private Companion() {
        }
    }
}
