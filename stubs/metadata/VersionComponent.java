// Stand-in for Firebase's LibraryVersionComponent (firebase-common, not served here): only its version extractor type.
package metadata;

public final class VersionComponent {
    private VersionComponent() {
    }

    /**
     * Reads a library version from a value, here the app's Context.
     */
    public interface ValueReader<T> {
        String getMinSdkVersion(T value);
    }
}
