// Stand-in for AdMob's internal executors zzcbc (not served here): two background executors of daemon threads.
package com.google.android.gms.internal.ads;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public final class zzcbc {
    public static final Executor zza = Executors.newCachedThreadPool(daemonThreads("AdWorker"));
    public static final Executor zzb = Executors.newSingleThreadExecutor(daemonThreads("AdWorker(serial)"));

    private zzcbc() {
    }

    private static ThreadFactory daemonThreads(final String name) {
        return new ThreadFactory() {
            @Override
            public Thread newThread(Runnable runnable) {
                Thread thread = new Thread(runnable, name);
                thread.setDaemon(true);
                return thread;
            }
        };
    }
}
