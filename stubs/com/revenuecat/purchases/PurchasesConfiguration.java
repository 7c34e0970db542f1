// Stand-in for RevenueCat's PurchasesConfiguration (not served here): the context and API key given to configure.
package com.revenuecat.purchases;

import android.content.Context;

public final class PurchasesConfiguration {
    final Context context;
    final String apiKey;

    private PurchasesConfiguration(Builder builder) {
        this.context = builder.context;
        this.apiKey = builder.apiKey;
    }

    public static final class Builder {
        private final Context context;
        private final String apiKey;

        public Builder(Context context, String apiKey) {
            this.context = context;
            this.apiKey = apiKey;
        }

        public PurchasesConfiguration build() {
            return new PurchasesConfiguration(this);
        }
    }
}
