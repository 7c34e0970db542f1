/*
 * Handles a main-menu click by playing sound 1 and opening GameModesActivity with no extras. The
 * play listener, by contrast, adds a main_game_mode extra.
 */
package app.quiz.ui;

import android.content.Intent;
import android.view.View;

import com.meldaria.moviequizgame.GameModesActivity;
import com.meldaria.moviequizgame.MainMenuActivity;

public class MainMenuGameModesClickListener implements View.OnClickListener{
    public final MainMenuActivity mainMenuActivity;

    public MainMenuGameModesClickListener(MainMenuActivity mainMenuActivity){
        this.mainMenuActivity = mainMenuActivity;
    }

    @Override
    public void onClick(View view) {
        GameUtils.playSound(1, mainMenuActivity.getApplicationContext());

        Intent intent = new Intent(mainMenuActivity,GameModesActivity.class);
        mainMenuActivity.startActivity(intent);
    }
}
