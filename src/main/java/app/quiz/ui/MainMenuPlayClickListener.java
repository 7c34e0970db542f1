/*
 * Handles the main-menu play click by playing sound 1 and opening GameModesActivity with the extra
 * "main_game_mode" set to 1. Apart from that extra it does the same as the game-modes listener.
 */
package app.quiz.ui;

import android.content.Intent;
import android.view.View;

import com.meldaria.moviequizgame.GameModesActivity;
import com.meldaria.moviequizgame.MainMenuActivity;

public class MainMenuPlayClickListener implements View.OnClickListener{
    public final MainMenuActivity mainMenuActivity;

    public MainMenuPlayClickListener(MainMenuActivity mainMenuActivity){
        this.mainMenuActivity = mainMenuActivity;
    }

    @Override
    public void onClick(View view) {
        GameUtils.playSound(1, mainMenuActivity.getApplicationContext());
        int mainGameMode = 1;
        Intent intent = new Intent(mainMenuActivity, GameModesActivity.class);
        intent.putExtra("main_game_mode", mainGameMode);
        mainMenuActivity.startActivity(intent);
    }
}
