/*
 * On a click, the listener checks a flag in the coins manager's SharedPreferences. While the flag
 * is unset it shows a star-rating dialog preset to five stars. Submitting that dialog sets the
 * flag, logs an analytics event with the star count and coin balance, and then opens the store
 * page for four or more stars or shows a thanks toast otherwise. Once the flag is set, later
 * clicks skip the dialog, log a different event and go straight to the store page.
 */
package app.quiz.ui;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.Button;
import android.widget.RatingBar;
import android.widget.Toast;

import com.meldaria.moviequizgame.MainMenuActivity;
import com.meldaria.moviequizgame.R;

import events.EventParam;

public class MainMenuRateClickListener implements View.OnClickListener{
    public final MainMenuActivity mainMenuActivity;

    public MainMenuRateClickListener(MainMenuActivity mainMenuActivity){
        this.mainMenuActivity = mainMenuActivity;
    }

    @Override
    public void onClick(View view) {
        GameUtils.playSound(1, mainMenuActivity.getApplicationContext());

        // Only the dialog's rate button sets this flag, so closing the dialog any other way brings
        // it back on the next click.
        if (!mainMenuActivity.coinsManager.preferences.getBoolean("moviequizgameuseralreadypressedratebuttonwithselectingstars", false)) {
            Dialog dialog = new Dialog(mainMenuActivity, R.style.myAlertDialogLight);
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

            dialog.setContentView(R.layout.rank_dialog);

            RatingBar ratingBar = dialog.findViewById(R.id.dialogRatingBar);

            // With the default of five stars, submitting without touching the bar passes the
            // four-star check and opens the store.
            ratingBar.setRating(5);

            ((Button) dialog.findViewById(R.id.rankDialogButton)).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    GameUtils.playSound(1, mainMenuActivity.getApplicationContext());

                    SharedPreferences.Editor editor = mainMenuActivity.coinsManager.preferences.edit();
                    editor.putBoolean("moviequizgameuseralreadypressedratebuttonwithselectingstars", true);
                    // apply() updates the in-memory preferences at once and writes to disk in the
                    // background.
                    editor.apply();

                    // The float rating is truncated for the event, so 3.5 stars is logged as 3.
                    GameUtils.logEvent(mainMenuActivity.analytics, "rank_dialog_rate_button_pressed",
                            new EventParam[]{new EventParam("number_of_stars", (int) ratingBar.getRating()),
                                    new EventParam("coins_balance", mainMenuActivity.coinsManager.coinsBalance)});

                    // The comparison uses the float rating, so 3.5 stars falls below 4 and shows
                    // the toast.
                    if (ratingBar.getRating() >= 4) {
                        MainMenuActivity.openStorePage(mainMenuActivity);
                    } else Toast.makeText(mainMenuActivity,R.string.thanks_for_rate, Toast.LENGTH_SHORT)
                            .show();

                    dialog.dismiss();
                }
            });

            dialog.getWindow().getAttributes().windowAnimations = R.style.DialogThemeSlideUpAndDownAnimation;
            dialog.show();
        } else {
            GameUtils.logEvent(mainMenuActivity.analytics, "rate_button_pressed",
                    new EventParam[]{new EventParam("coins_balance", mainMenuActivity.coinsManager.coinsBalance)});
            MainMenuActivity.openStorePage(mainMenuActivity);
        }
    }
}
