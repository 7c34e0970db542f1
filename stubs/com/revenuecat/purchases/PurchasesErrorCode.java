// Stand-in for RevenueCat's PurchasesErrorCode (not served here): the failures this stand-in gives, and the user's cancel.
package com.revenuecat.purchases;

/**
 * Two of the SDK's many codes.
 */
public enum PurchasesErrorCode {
    PurchaseCancelledError("Purchase was cancelled."),
    StoreProblemError("There was a problem with the store.");

    private final String description;

    PurchasesErrorCode(String description) {
        this.description = description;
    }

    public String getDescription() {
        return description;
    }
}
