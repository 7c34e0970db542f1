/*
 * Adapter between the purchases SDK's customer-info callback and BillingManager. Each of the two
 * outcomes goes unchanged to the matching BillingManager method, which shows the toast and, on
 * success, saves the owned products.
 */
package app.quiz.ui;

import com.revenuecat.purchases.CustomerInfo;
import com.revenuecat.purchases.PurchasesError;
import com.revenuecat.purchases.interfaces.ReceiveCustomerInfoCallback;

/**
 * Hands the answer to a restore of purchases to the shop's billing manager.
 */
public class RestorePurchasesCallback implements ReceiveCustomerInfoCallback {
    private final BillingManager billingManager;

    public RestorePurchasesCallback(BillingManager billingManager) {
        this.billingManager = billingManager;
    }

    @Override
    public void onReceived(CustomerInfo customerInfo) {
        billingManager.onPurchasesRestored(customerInfo);
    }

    @Override
    public void onError(PurchasesError error) {
        billingManager.onRestoreError(error);
    }
}
