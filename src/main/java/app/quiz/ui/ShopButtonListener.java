/*
 * Opens ShopActivity from the main menu after the click sound and an open_shop analytics event.
 * The event's from_activity value is the menu's class name, matching the event that
 * GoToShopClickListener logs from the coins dialog.
 */
package app.quiz.ui;

import android.content.Intent;
import android.view.View;

import com.meldaria.moviequizgame.MainMenuActivity;
import com.meldaria.moviequizgame.ShopActivity;

import events.EventParam;

public class ShopButtonListener implements View.OnClickListener {
    private final MainMenuActivity menuActivity;

    public ShopButtonListener(MainMenuActivity context) {
        menuActivity = context;
    }

    @Override
    public void onClick(View arg0) {
        GameUtils.playSound(1, menuActivity.getApplicationContext());
        GameUtils.logEvent(menuActivity.analytics, "open_shop", new EventParam("from_activity", menuActivity.getClass().toString()));
        Intent sendIntent = new Intent(menuActivity, ShopActivity.class);
        menuActivity.startActivity(sendIntent);
    }
}
