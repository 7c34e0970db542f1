/*
 * Receives RevenueCat offerings for a GetCoinsDialog and fills in its three buy buttons. On
 * success it captions each button with a coin amount and its package's formatted price, attaches a
 * listener that holds the same package list, reveals the buttons and hides the spinner. A missing
 * offering or an error shows the connect-to-internet message instead.
 */
package app.quiz.ui;

import android.view.View;

import com.meldaria.moviequizgame.R;
import com.revenuecat.purchases.Offerings;
import com.revenuecat.purchases.Package;
import com.revenuecat.purchases.PurchasesError;
import com.revenuecat.purchases.interfaces.ReceiveOfferingsCallback;

import java.util.List;

public class OfferingsCallback implements ReceiveOfferingsCallback {
    private final GetCoinsDialog dialog;
    private final String offeringId;

    public OfferingsCallback(GetCoinsDialog dialog, String offeringId) {
        this.dialog = dialog;
        this.offeringId = offeringId;
    }

    @Override
    public void onReceived(Offerings offerings) {
        // Null here means the requested identifier, "coins" or "coins_when_ads_off", is absent
        // from the returned offerings.
        if (offerings.get(offeringId) != null) {
            List<Package> availablePackages = offerings.get(offeringId).getAvailablePackages();
            try {
                // Buttons 1 to 3 are tied to packages 0 to 2, with 400, 1500 and 3000 coins in
                // their captions. With fewer than three packages, get throws before any button
                // becomes visible, and the empty catch leaves the buttons hidden and the spinner
                // showing.
                dialog.buyCoinsButton1.setText(dialog.activity.getString(R.string.buy_coins, 400,
                        availablePackages.get(0).getProduct().getPrice().getFormatted()));
                dialog.buyCoinsButton1.setOnClickListener(new BuyFirstPackageClickListener(dialog, availablePackages));
                dialog.buyCoinsButton2.setText(dialog.activity.getString(R.string.buy_coins, 1500,
                        availablePackages.get(1).getProduct().getPrice().getFormatted()));
                dialog.buyCoinsButton2.setOnClickListener(new BuySecondPackageClickListener(dialog, availablePackages));
                dialog.buyCoinsButton3.setText(dialog.activity.getString(R.string.buy_coins, 3000,
                        availablePackages.get(2).getProduct().getPrice().getFormatted()));
                dialog.buyCoinsButton3.setOnClickListener(new BuyThirdPackageClickListener(dialog, availablePackages));
                dialog.buyCoinsButton1.setVisibility(View.VISIBLE);
                dialog.buyCoinsButton2.setVisibility(View.VISIBLE);
                dialog.buyCoinsButton3.setVisibility(View.VISIBLE);
                if (!dialog.coinManager.isAdsRemoved()) {
                    // Prefixes "+ " to whatever text the view already holds, so each successful
                    // call on the same dialog adds another prefix.
                    dialog.offAdsCaptionTextView.setText("+ " + dialog.offAdsCaptionTextView.getText());
                    dialog.offAdsCaptionTextView.setVisibility(View.VISIBLE);
                } else {
                    // INVISIBLE rather than GONE keeps the caption's space in the layout.
                    dialog.offAdsCaptionTextView.setVisibility(View.INVISIBLE);
                }
                dialog.loadingProgressBar.setVisibility(View.GONE);
            } catch (Exception e) {
            }
        } else {
            try {
                dialog.connectToInternetTextView.setVisibility(View.VISIBLE);
                dialog.loadingProgressBar.setVisibility(View.GONE);
            } catch (Exception e) {
            }
        }
    }

    @Override
    public void onError(PurchasesError error) {
        try {
            // A failed fetch leads to the same result as a missing offering.
            dialog.connectToInternetTextView.setVisibility(View.VISIBLE);
            dialog.loadingProgressBar.setVisibility(View.GONE);
        } catch (Exception e) {
        }
    }
}
