// Stand-in for AdMob's OnInitializationCompleteListener (not served here): told when the ads SDK has started.
package adsinit;

public interface InitializationCompleteListener {
    void onInitializationComplete(InitializationStatus initializationStatus);
}
