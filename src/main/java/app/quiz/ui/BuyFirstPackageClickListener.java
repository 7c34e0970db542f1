/*
 * Buys the first offered coin package when its button is tapped. It plays the click sound, hands
 * package 0 to the coin manager, and then closes the coins dialog.
 */
package app.quiz.ui;

import android.view.View;

import com.revenuecat.purchases.Package;

import java.util.List;

public class BuyFirstPackageClickListener implements View.OnClickListener {
    private final GetCoinsDialog coinsDialog;
    /**
     * This is the package list that OfferingsCallback built, and it must hold at least one Package
     * for get(0) to succeed.
     */
    private final List packages;

    public BuyFirstPackageClickListener(GetCoinsDialog coinsDialog, List packages) {
        this.coinsDialog = coinsDialog;
        this.packages = packages;
    }

    @Override
    public void onClick(View arg0) {
        GameUtils.playSound(1, coinsDialog.activity.getApplicationContext());
        coinsDialog.coinManager.buyPackage((Package) this.packages.get(0));
        coinsDialog.dialog.dismiss();
    }
}
