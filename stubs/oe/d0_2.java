// Stand-in for an unidentified SDK's static oe.d0_2.I(Context) (AdMob or Yandex internals, not served here), called by app/ads/ActionReceiver; what it does is not known, so it is only logged.
package oe;

import android.content.Context;
import android.util.Log;

public final class d0_2 {
    private d0_2() {
    }

    public static void I(Context context) {
        Log.v("Ads", "d0_2.I for " + context.getPackageName() + ": nothing to do without the SDK.");
    }
}
