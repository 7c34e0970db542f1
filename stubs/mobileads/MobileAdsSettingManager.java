// Stand-in for AdMob's internal MobileAds singleton (not served here): runs the start that ads/AdsInitializer inlines and then calls the queued listeners.
package mobileads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;
import android.util.Log;

import adsinit.InitializationCompleteListener;
import adsinit.InitializationStatus;

import com.google.android.gms.internal.ads.zzbpo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The caller sets initializing and queues its listener under lock, makes sure of the service, gives
 * it an InitializationListener, then starts it (initializeOnCallingThread, or the same from a
 * background Runnable). The service answers on the main looper; the InitializationListener then
 * marks the manager initialized and calls every queued listener.
 */
public final class MobileAdsSettingManager {
    private static MobileAdsSettingManager instance;

    public final Object lock = new Object();
    public final Object serviceLock = new Object();
    public boolean initializing = false;
    public boolean initialized = false;
    public final List<InitializationCompleteListener> listeners = new ArrayList<>();
    public Service service;
    /**
     * The request configuration; nothing is configured here.
     */
    public final Object configuration = new Object();

    private MobileAdsSettingManager() {
    }

    public static synchronized MobileAdsSettingManager getInstance() {
        if (instance == null) {
            instance = new MobileAdsSettingManager();
        }
        return instance;
    }

    /**
     * No mediation adapters run here, so the map is empty.
     */
    public InitializationStatus getInitializationStatus() {
        synchronized (serviceLock) {
            if (service == null) {
                throw new IllegalStateException("MobileAds.initialize() must be called prior to getting initialization status.");
            }
        }
        return new InitializationStatus(Collections.<String, String>emptyMap());
    }

    public void ensureService(Context context) {
        synchronized (serviceLock) {
            if (service == null) {
                service = new Service();
            }
        }
    }

    public void initializeOnCallingThread(Context context) {
        synchronized (serviceLock) {
            ensureService(context);
            service.initialize();
        }
    }

    /**
     * Called once the service has started: the queued listeners are told, each once.
     */
    void onServiceInitialized() {
        List<InitializationCompleteListener> waiting;
        synchronized (lock) {
            initializing = false;
            initialized = true;
            waiting = new ArrayList<>(listeners);
            listeners.clear();
        }
        InitializationStatus status = getInitializationStatus();
        for (InitializationCompleteListener listener : waiting) {
            listener.onInitializationComplete(status);
        }
    }

    /**
     * The settings service the SDK reaches through a binder; here it lives in this process.
     */
    public static final class Service {
        private InitializationListener initializationListener;

        Service() {
        }

        /**
         * Keeps the listener the service tells when it has started.
         */
        public void zzs(InitializationListener listener) throws RemoteException {
            initializationListener = listener;
        }

        /**
         * Takes the mediation adapter creator; no adapters run here.
         */
        public void zzo(zzbpo adapterCreator) throws RemoteException {
            Log.v("Ads", "Adapter creator set; no mediation adapters here.");
        }

        /**
         * Starting here only posts the completion callback to the main looper, at once and with no
         * work done before it. The Google Mobile Ads SDK calls its initialization listener only
         * after every mediation adapter has initialized or timed out.
         */
        void initialize() {
            final InitializationListener listener = initializationListener;
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    if (listener != null) {
                        listener.onInitializationComplete();
                    }
                }
            });
        }
    }
}
