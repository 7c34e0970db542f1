/*
 * Buys the third offered coin package when its button is tapped. It plays the click sound, hands
 * package 2 to the coin manager, and then closes the coins dialog.
 */
package app.quiz.ui;

import android.view.View;

import com.revenuecat.purchases.Package;

import java.util.List;

public class BuyThirdPackageClickListener implements View.OnClickListener {
    private final GetCoinsDialog coinsDialog;
    /**
     * This is the package list that OfferingsCallback built, and it must hold at least three
     * Packages for get(2) to succeed.
     */
    private final List packages;

    public BuyThirdPackageClickListener(GetCoinsDialog coinsDialog, List packages) {
        this.coinsDialog = coinsDialog;
        this.packages = packages;
    }

    @Override
    public void onClick(View arg0) {
        GameUtils.playSound(1, coinsDialog.activity.getApplicationContext());
        coinsDialog.coinManager.buyPackage((Package) packages.get(2));
        coinsDialog.dialog.dismiss();
    }
}
