// Stand-in for RevenueCat's Purchases (not served here): answers unpaid.
package com.revenuecat.purchases;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.revenuecat.purchases.interfaces.PurchaseCallback;
import com.revenuecat.purchases.interfaces.ReceiveCustomerInfoCallback;
import com.revenuecat.purchases.interfaces.ReceiveOfferingsCallback;
import com.revenuecat.purchases.models.StoreTransaction;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * No store is reached here. By default no offerings come back, nothing is paid, a purchase ends in
 * the error callback and a restore gives back no products. Only a test's own call (the *ForTest
 * methods) adds offerings or marks something paid. Callbacks come on the main looper, as the SDK
 * gives them.
 */
public final class Purchases {
    private static final String TAG = "Purchases";

    private static Purchases sharedInstance;
    private static LogLevel logLevel = LogLevel.INFO;

    // What the store would know, for this process. Kept apart from the configured instance, so a
    // test may set it before or after the app calls configure.
    private static Offerings offeringsForTest;
    private static final Set<String> paidProductIds = new LinkedHashSet<>();
    private static boolean purchasesApproved = false;

    private final PurchasesConfiguration configuration;

    private Purchases(PurchasesConfiguration configuration) {
        this.configuration = configuration;
    }

    public static void setLogLevel(LogLevel level) {
        logLevel = level;
    }

    /**
     * A later call replaces the shared instance, as in the SDK.
     */
    public static synchronized Purchases configure(PurchasesConfiguration configuration) {
        if (sharedInstance != null) {
            log(LogLevel.WARN, "Purchases was already configured; the new configuration replaces it.");
        }
        // The configuration is only stored; its API key and context are never read here, whereas
        // the SDK uses them to reach its backend.
        sharedInstance = new Purchases(configuration);
        log(LogLevel.DEBUG, "Configured (no store is reached here).");
        return sharedInstance;
    }

    /**
     * Throws before configure, as the SDK does.
     */
    public static synchronized Purchases getSharedInstance() {
        if (sharedInstance == null) {
            throw new IllegalStateException("Purchases has not been configured. Call Purchases.configure first.");
        }
        return sharedInstance;
    }

    /**
     * With no offerings from a test, Offerings.get answers null for every identifier.
     */
    public void getOfferings(final ReceiveOfferingsCallback callback) {
        final Offerings offerings;
        synchronized (Purchases.class) {
            // Read from the test hook only; unlike the SDK, nothing is fetched and onError is
            // never called.
            offerings = offeringsForTest != null ? offeringsForTest : new Offerings(null, Collections.<String, Offering>emptyMap());
        }
        log(LogLevel.DEBUG, "getOfferings");
        post(new Runnable() {
            @Override
            public void run() {
                callback.onReceived(offerings);
            }
        });
    }

    /**
     * Fails unless a test approved purchases; an approved purchase marks the package's product
     * paid.
     */
    public void purchasePackage(Activity activity, Package packageToPurchase, final PurchaseCallback callback) {
        // The activity is ignored and no billing flow is shown, which the SDK would launch on it.
        final String productId = packageToPurchase.getProduct().getId();
        final boolean approved;
        synchronized (Purchases.class) {
            approved = purchasesApproved;
            if (approved) {
                paidProductIds.add(productId);
            }
        }
        if (!approved) {
            log(LogLevel.DEBUG, "Purchase of " + productId + " failed: no store here.");
            final PurchasesError error = new PurchasesError(PurchasesErrorCode.StoreProblemError,
                    "The store is not available.");
            post(new Runnable() {
                @Override
                public void run() {
                    // userCancelled is always false here, since no user can cancel without a
                    // billing flow.
                    callback.onError(error, false);
                }
            });
            return;
        }
        log(LogLevel.DEBUG, "Purchase of " + productId + " completed.");
        final StoreTransaction transaction = new StoreTransaction(
                Collections.singletonList(productId), System.currentTimeMillis());
        final CustomerInfo customerInfo = currentCustomerInfo();
        post(new Runnable() {
            @Override
            public void run() {
                callback.onCompleted(transaction, customerInfo);
            }
        });
    }

    /**
     * Gives back what was paid, as the store does; no products when nothing was.
     */
    public void restorePurchases(ReceiveCustomerInfoCallback callback) {
        // No store sync happens here; the SDK asks the store for past purchases first.
        getCustomerInfo(callback);
    }

    /**
     * The products paid so far; none unless a test marked or approved a purchase.
     */
    public void getCustomerInfo(final ReceiveCustomerInfoCallback callback) {
        final CustomerInfo customerInfo = currentCustomerInfo();
        post(new Runnable() {
            @Override
            public void run() {
                callback.onReceived(customerInfo);
            }
        });
    }

    // ---- Test hooks: only a test calls these. ----

    /**
     * The offerings getOfferings gives from now on; null goes back to none.
     */
    public static synchronized void setOfferingsForTest(Offerings offerings) {
        offeringsForTest = offerings;
    }

    /**
     * Marks a product paid, as if bought earlier in the store.
     */
    public static synchronized void markPaidForTest(String productId) {
        paidProductIds.add(productId);
    }

    /**
     * When true, purchasePackage succeeds and marks the product paid.
     */
    public static synchronized void setPurchasesApprovedForTest(boolean approved) {
        purchasesApproved = approved;
    }

    /**
     * Forgets the configuration, offerings, paid products and approval (static state outlives a
     * Robolectric test).
     */
    public static synchronized void resetForTest() {
        sharedInstance = null;
        logLevel = LogLevel.INFO;
        offeringsForTest = null;
        paidProductIds.clear();
        purchasesApproved = false;
    }

    private static synchronized CustomerInfo currentCustomerInfo() {
        return new CustomerInfo(new LinkedHashSet<>(paidProductIds));
    }

    private static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    private static void log(LogLevel level, String message) {
        if (level.ordinal() >= logLevel.ordinal()) {
            Log.println(level.priority, TAG, message);
        }
    }
}
