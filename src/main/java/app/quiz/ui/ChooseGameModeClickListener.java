/*
 * Opens the game-mode chooser from the main menu after the click sound, first resetting the shared
 * game category that later screens read.
 */
package app.quiz.ui;

import android.content.Intent;
import android.view.View;

import com.meldaria.moviequizgame.ChooseGameModeActivity;
import com.meldaria.moviequizgame.MainMenuActivity;

public class ChooseGameModeClickListener implements View.OnClickListener {
    private final MainMenuActivity menuActivity;

    public ChooseGameModeClickListener(MainMenuActivity context) {
        menuActivity = context;
    }

    @Override
    public void onClick(View arg0) {
        GameUtils.playSound(1, menuActivity.getApplicationContext());
        // Menu - select game category
        GameUtils.gameCategory = "Movie";
        Intent sendIntent = new Intent(menuActivity, ChooseGameModeActivity.class);
        menuActivity.startActivity(sendIntent);
    }
}
