/*
 * Buys the second offered coin package when its button is tapped. It plays the click sound, hands
 * package 1 to the coin manager, and then closes the coins dialog.
 */
package app.quiz.ui;

import android.view.View;

import com.revenuecat.purchases.Package;

import java.util.List;

public class BuySecondPackageClickListener implements View.OnClickListener {
    private final GetCoinsDialog coinsDialog;
    /**
     * This is the package list that OfferingsCallback built, and it must hold at least two
     * Packages for get(1) to succeed.
     */
    private final List packages;

    public BuySecondPackageClickListener(GetCoinsDialog coinsDialog, List packages) {
        this.coinsDialog = coinsDialog;
        this.packages = packages;
    }

    @Override
    public void onClick(View arg0) {
        GameUtils.playSound(1, coinsDialog.activity.getApplicationContext());
        coinsDialog.coinManager.buyPackage((Package) packages.get(1));
        coinsDialog.dialog.dismiss();
    }
}
