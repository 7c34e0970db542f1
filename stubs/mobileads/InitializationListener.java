// Stand-in for AdMob's internal adapter-initialization-complete listener (not served here): tells its manager the service has started.
package mobileads;

public final class InitializationListener {
    private final MobileAdsSettingManager manager;

    public InitializationListener(MobileAdsSettingManager manager) {
        this.manager = manager;
    }

    public void onInitializationComplete() {
        manager.onServiceInitialized();
    }
}
