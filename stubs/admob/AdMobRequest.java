// Stand-in for AdMob's AdRequest (not served here): a request with no targeting.
package admob;

public class AdMobRequest {
    public AdMobRequest(Builder builder) {
    }

    public static class Builder {
        public AdMobRequest build() {
            return new AdMobRequest(this);
        }
    }
}
