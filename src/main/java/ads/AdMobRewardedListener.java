package ads;

import admob.AdError;
import admob.FullScreenContentCallback;

import android.util.Log;

public class AdMobRewardedListener extends FullScreenContentCallback {
    public final AdMobRewardedSlot owner;

    public AdMobRewardedListener(AdMobRewardedSlot owner) {
        this.owner = owner;
    }

    /**
     * A failed show starts a fresh load through the manager.
     */
    @Override
    public void onAdFailedToShow(AdError adError) {
        owner.manager.rewardedVideoAd.load();
        Log.d("MovieQuizGame", "Ad failed to show.");
    }

    /**
     * Cleared on show to prevent a second showing. The manager's pending reward is reset here, not
     * on dismissal.
     */
    @Override
    public void onAdShown() {
        owner.rewardedAd = null;
        owner.manager.rewardPending = false;
        Log.d("MovieQuizGame", "Ad was shown.");
    }

    @Override
    public void onAdDismissed() {
        owner.manager.onAdClosed();
    }
}
