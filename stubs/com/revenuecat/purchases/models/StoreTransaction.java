// Stand-in for RevenueCat's StoreTransaction (not served here): the products one purchase paid and when.
package com.revenuecat.purchases.models;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class StoreTransaction {
    private final List<String> productIds;
    private final long purchaseTime;

    public StoreTransaction(List<String> productIds, long purchaseTime) {
        this.productIds = Collections.unmodifiableList(new ArrayList<>(productIds));
        this.purchaseTime = purchaseTime;
    }

    public List<String> getProductIds() {
        return productIds;
    }

    public long getPurchaseTime() {
        return purchaseTime;
    }
}
