// Stand-in for RevenueCat's CustomerInfo (not served here): the product ids paid so far.
package com.revenuecat.purchases;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

public final class CustomerInfo {
    private final Set<String> allPurchasedProductIds;

    public CustomerInfo(Set<String> allPurchasedProductIds) {
        this.allPurchasedProductIds = Collections.unmodifiableSet(new LinkedHashSet<>(allPurchasedProductIds));
    }

    public Set<String> getAllPurchasedProductIds() {
        return allPurchasedProductIds;
    }
}
