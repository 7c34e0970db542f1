/*
 * Handles every broadcast by calling zzcbm.zzi() and then passing the receiving context to
 * oe.d0_2.I; the intent itself is never read.
 */
package app.ads;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.internal.ads.zzcbm;

public final class ActionReceiver extends BroadcastReceiver {
    @Override // android.content.BroadcastReceiver
    public final void onReceive(Context context, Intent intent) {
        zzcbm.zzi();
        oe.d0_2.I(context);
    }
}
