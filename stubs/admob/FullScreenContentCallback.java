// Stand-in for AdMob's FullScreenContentCallback (not served here): what a shown full-screen ad tells; each does nothing unless overridden.
package admob;

public abstract class FullScreenContentCallback {
    public void onAdFailedToShow(AdError adError) {
    }

    public void onAdShown() {
    }

    public void onAdDismissed() {
    }
}
