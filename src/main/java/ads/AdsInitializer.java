/*
 * Starts the mobile ads SDK at most once per process and checks the device's locale country.
 * initialize is guarded by the static initialized flag. Under the setting manager's lock, it then
 * either queues its listener behind an initialization in progress, returns if one already
 * finished, or marks itself as initializing. Next it binds the service under serviceLock and picks
 * one of three paths from flag values: two hand the work to executors and one runs on the calling
 * thread. consentInformation is not assigned here; InitCallback reads it.
 */
package ads;

import adsinit.InitializationCompleteListener;

import mobileads.ClientFlags;
import mobileads.InitializationListener;
import mobileads.MobileAdsSettingManager;

import android.app.Activity;
import android.os.RemoteException;

import com.android.billingclient.api.o0_2;
import com.android.billingclient.api.p0_2;
import com.google.android.gms.internal.ads.zzbdc;
import com.google.android.gms.internal.ads.zzbet;
import com.google.android.gms.internal.ads.zzbpo;
import com.google.android.gms.internal.ads.zzcbc;
import com.google.android.gms.internal.ads.zzcbn;

import consent.ConsentInfo;

import java.util.Objects;
import java.util.concurrent.atomic.AtomicBoolean;

public class AdsInitializer {
    /**
     * getAndSet flips this to true on the first call, so every later call skips the whole body,
     * even if that first call returned early or threw.
     */
    public static final AtomicBoolean initialized = new AtomicBoolean(false);
    public static ConsentInfo consentInformation;

    public static void initialize(Activity activity) {
        if (!initialized.getAndSet(true)) {
            // The listener does nothing with the status it receives.
            InitializationCompleteListener listener = initializationStatus -> {
            };
            MobileAdsSettingManager instance = MobileAdsSettingManager.getInstance();
            synchronized (instance.lock) {
                // An initialization is already running, so the listener is queued and this call
                // returns without touching the service.
                if (instance.initializing) {
                    instance.listeners.add(listener);
                    return;
                }
                if (instance.initialized) {
                    instance.getInitializationStatus();
                    return;
                }
                // Set while holding the lock, so a concurrent caller takes the queueing branch
                // above.
                instance.initializing = true;
                instance.listeners.add(listener);
            }
            // This check runs after initializing was set, so a null activity throws with the
            // manager left marked as initializing.
            if (activity == null) {
                throw new IllegalArgumentException("Context cannot be null.");
            }
            synchronized (instance.serviceLock) {
                try {
                    instance.ensureService(activity);
                    instance.service.zzs(new InitializationListener(instance));
                    instance.service.zzo(new zzbpo());
                    Objects.requireNonNull(instance.configuration);
                    Objects.requireNonNull(instance.configuration);
                } catch (RemoteException e) {
                    // A RemoteException is only logged; execution continues to the thread choice
                    // below.
                    zzcbn.zzk("MobileAdsSettingManager initialization failed", e);
                }
                zzbdc.zza(activity);
                // Both executor branches also need the same ClientFlags value. The first flag
                // sends work to zzcbc.zza and the second to zzcbc.zzb. With neither,
                // initialization runs on this thread.
                if (((Boolean) zzbet.zza.zze()).booleanValue() && ((Boolean) ClientFlags.instance.flags.zza(zzbdc.zzks)).booleanValue()) {
                    zzcbn.zze("Initializing on bg thread");
                    zzcbc.zza.execute(new o0_2(instance, activity, 1));
                } else if (((Boolean) zzbet.zzb.zze()).booleanValue() && ((Boolean) ClientFlags.instance.flags.zza(zzbdc.zzks)).booleanValue()) {
                    zzcbc.zzb.execute(new p0_2(instance, activity, 1));
                } else {
                    zzcbn.zze("Initializing on calling thread");
                    instance.initializeOnCallingThread(activity);
                }
            }
        }
    }
    /**
     * Compares the country of the configuration's locale with "RU", so a device with no country
     * code returns false.
     */
    public static boolean isRussianLocale(Activity activity) {
        return activity.getResources().getConfiguration().locale.getCountry().equals("RU");
    }
}
