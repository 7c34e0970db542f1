/*
 * Builds and shows the get-coins dialog, then fills its purchase buttons asynchronously. The
 * constructor wires the watch-ad and shop buttons, hides the three buy buttons and the connect
 * message behind a progress bar, shows the dialog, and asks RevenueCat for offerings.
 * OfferingsCallback later reveals either the buttons or the connect message. The public fields are
 * the shared state that the callback and the click listeners read and change.
 */
package app.quiz.ui;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.meldaria.moviequizgame.R;
import com.revenuecat.purchases.Purchases;

public class GetCoinsDialog {
    /**
     * Public so that OfferingsCallback and the buy and shop listeners can reach the dialog's views
     * and services.
     */
    public CoinsManager coinManager;
    public Dialog dialog;
    public Activity activity;
    public TextView offAdsCaptionTextView;
    public FirebaseAnalytics analytics;
    public Button buyCoinsButton1;
    public Button buyCoinsButton2;
    public Button buyCoinsButton3;
    public ProgressBar loadingProgressBar;
    public TextView connectToInternetTextView;

    public GetCoinsDialog(Activity activity, FirebaseAnalytics analytics, CoinsManager coinManager) {
        this.activity = activity;
        this.analytics = analytics;
        this.coinManager = coinManager;

        dialog = new Dialog(this.activity);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.setContentView(R.layout.choose_method_to_earn_coins_dialog);
        Button watchAdsVideoButton = dialog.findViewById(R.id.watchAdsVideoButton);
        // The 50 in the caption matches the reward amount passed in GetCoinsWatchAdsClickListener.
        String watchAdsVideoButtonText = activity.getString(R.string.watch_video_for_coins, 50);
        watchAdsVideoButton.setText(watchAdsVideoButtonText);
        watchAdsVideoButton.setOnClickListener(new GetCoinsWatchAdsClickListener(this));
        buyCoinsButton1 = dialog.findViewById(R.id.buyCoinsButton1);
        buyCoinsButton2 = dialog.findViewById(R.id.buyCoinsButton2);
        buyCoinsButton3 = dialog.findViewById(R.id.buyCoinsButton3);
        offAdsCaptionTextView = dialog.findViewById(R.id.offAdsCaptureTextView);
        loadingProgressBar = dialog.findViewById(R.id.processLoadingGetCoinsDialogProgressBar);
        Button goToShopButton = dialog.findViewById(R.id.goToShopButton);
        goToShopButton.setOnClickListener(new GoToShopClickListener(this));
        connectToInternetTextView = dialog.findViewById(R.id.connectToInternetRequestTextView);

        // The buy buttons stay hidden until OfferingsCallback has package prices for them, and the
        // progress bar covers the wait.
        buyCoinsButton1.setVisibility(View.GONE);
        buyCoinsButton2.setVisibility(View.GONE);
        buyCoinsButton3.setVisibility(View.GONE);
        offAdsCaptionTextView.setVisibility(View.GONE);
        connectToInternetTextView.setVisibility(View.GONE);
        loadingProgressBar.setVisibility(View.VISIBLE);

        // Set before show() so that the slide animation applies when the window appears.
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogThemeSlideUpAndDownAnimation;

        dialog.show();

        String offeringsIdentifier = "coins";
        // Users whose ads are removed get the coins_when_ads_off offering instead of coins.
        if (coinManager.isAdsRemoved()) {
            offeringsIdentifier = "coins_when_ads_off";
        }

        // If getSharedInstance or getOfferings throws, the spinner is swapped for the
        // connect-to-internet message, and any failure during that swap is ignored.
        try {
            Purchases.getSharedInstance().getOfferings(new OfferingsCallback(this, offeringsIdentifier));
        } catch (Exception e) {
            try {
                connectToInternetTextView.setVisibility(View.VISIBLE);
                loadingProgressBar.setVisibility(View.GONE);
            } catch (Exception e2) {
            }
        }
    }
}
