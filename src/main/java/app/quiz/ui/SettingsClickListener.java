/*
 * Opens SettingsActivity from the main menu after the click sound; the menu is not finished, so it
 * stays on the back stack.
 */
package app.quiz.ui;

import android.content.Intent;
import android.view.View;

import com.meldaria.moviequizgame.MainMenuActivity;
import com.meldaria.moviequizgame.SettingsActivity;

public class SettingsClickListener implements View.OnClickListener {
    private final MainMenuActivity menuActivity;

    public SettingsClickListener(MainMenuActivity context) {
        menuActivity = context;
    }

    @Override
    public void onClick(View arg0) {
        GameUtils.playSound(1, menuActivity.getApplicationContext());
        Intent sendIntent = new Intent(menuActivity, SettingsActivity.class);
        menuActivity.startActivity(sendIntent);
    }
}
