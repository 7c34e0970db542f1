/*
 * Long-press handler on the guess screen. It always plays a sound, then leaves clearing and saving
 * to static methods of GuessImageByLetterActivity, so the letter logic stays in the activity.
 */
package app.quiz.ui;

import android.view.View;

import com.meldaria.moviequizgame.GuessImageByLetterActivity;

public class ClearLettersLongClickListener implements View.OnLongClickListener {

    public final GuessImageByLetterActivity activity;

    public ClearLettersLongClickListener(GuessImageByLetterActivity activity) {
        this.activity = activity;
    }

    /**
     * Clears letters only while guessState is 0. Returning true consumes the long press, so no
     * click follows it.
     */
    @Override
    public boolean onLongClick(View view) {
        /*Play sound*/
        GameUtils.playSound(1,
                activity.getApplicationContext());

        /*Reset entered letters and save state*/
        if (activity.guessState == 0) {
            GuessImageByLetterActivity.clearEnteredLetters(activity);
            // Saved right after clearing, so a restored game does not bring the letters back.
            GuessImageByLetterActivity.saveGameState(activity);
        }
        // True is returned for every guessState, so even when nothing is cleared the press is
        // consumed and only the sound plays.
        return true;
    }
}
