/*
 * Turns the result of a purchase restore into feedback for the user. RestorePurchasesCallback
 * sends a success to onPurchasesRestored, which records the owned ids through the shared
 * CoinsManager. It sends a failure to onRestoreError, which shows the store's message in a long
 * toast.
 */
package app.quiz.ui;

import android.app.Activity;
import android.widget.Toast;

import com.meldaria.moviequizgame.R;
import com.revenuecat.purchases.CustomerInfo;
import com.revenuecat.purchases.PurchasesError;

/**
 * The shop's purchases: tells the user the result of a restore and keeps what was restored.
 */
public class BillingManager {
    public final Activity activity;
    public final CoinsManager coinsManager;

    public BillingManager(Activity activity, CoinsManager coinsManager) {
        this.activity = activity;
        this.coinsManager = coinsManager;
    }

    /**
     * Paid products are kept as owned; with none, the user is only told there was nothing.
     */
    public void onPurchasesRestored(CustomerInfo customerInfo) {
        // An empty id set returns early, so nothing is written to the preferences file.
        if (customerInfo.getAllPurchasedProductIds().isEmpty()) {
            Toast.makeText(activity, R.string.no_purchases_to_restore, Toast.LENGTH_LONG).show();
            return;
        }
        coinsManager.savePurchases(customerInfo);
        Toast.makeText(activity, R.string.purchases_restored, Toast.LENGTH_LONG).show();
    }

    public void onRestoreError(PurchasesError error) {
        // The error's message fills the placeholder of the string resource.
        Toast.makeText(activity, activity.getString(R.string.purchases_could_not_be_restored, error.getMessage()), Toast.LENGTH_LONG).show();
    }
}
