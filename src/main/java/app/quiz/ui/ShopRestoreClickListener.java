/*
 * Restores purchases on a click. It plays sound 1, requires the shop's billingManager to be
 * non-null, and asks the shared RevenueCat Purchases instance to restore, with the result going to
 * a RestorePurchasesCallback that wraps the billing manager.
 */
package app.quiz.ui;

import android.view.View;

import com.meldaria.moviequizgame.ShopActivity;
import com.revenuecat.purchases.Purchases;

import java.util.Objects;

public class ShopRestoreClickListener implements View.OnClickListener{
    public final ShopActivity shopActivity;

    public ShopRestoreClickListener(ShopActivity shopActivity){
        this.shopActivity = shopActivity;
    }

    @Override
    public void onClick(View view) {
        GameUtils.playSound(1,shopActivity);
        BillingManager billingManager = shopActivity.billingManager;
        // A null billing manager throws a NullPointerException here, before any restore request is
        // made.
        Objects.requireNonNull(billingManager);
        Purchases.getSharedInstance().restorePurchases(new RestorePurchasesCallback(billingManager));
    }
}
