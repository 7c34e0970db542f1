// Stand-in for RevenueCat's Package (not served here): a package identifier and the store product it sells.
package com.revenuecat.purchases;

import com.revenuecat.purchases.models.StoreProduct;

/**
 * The SDK's Package also has a package type.
 */
public final class Package {
    private final String identifier;
    private final StoreProduct product;

    public Package(String identifier, StoreProduct product) {
        this.identifier = identifier;
        this.product = product;
    }

    public String getIdentifier() {
        return identifier;
    }

    public StoreProduct getProduct() {
        return product;
    }
}
