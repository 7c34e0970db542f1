// Stand-in for AdMob's client flag store (not served here): every flag answers its default value.
package mobileads;

import com.google.android.gms.internal.ads.zzbdc;

public final class ClientFlags {
    public static final ClientFlags instance = new ClientFlags();

    public final Store flags = new Store();

    private ClientFlags() {
    }

    public static final class Store {
        /**
         * No server sends flag values here, so each flag has its default.
         */
        public Object zza(zzbdc flag) {
            return flag.defaultValue;
        }
    }
}
