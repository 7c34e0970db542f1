// Stand-in for AdMob's LoadAdError (not served here): why a load failed.
package admob;

public class LoadAdError extends AdError {
    public LoadAdError(int code, String message) {
        super(code, message);
    }
}
