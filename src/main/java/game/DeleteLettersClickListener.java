/*
 * Click handler of the guess screen's delete button. While guessState is 0, it finds the last
 * filled cell that the player entered and makes that letter's button in letterButtons visible
 * again. It then empties the cell and saves the game state.
 */
package game;

import android.view.View;
import android.widget.TextView;

import app.quiz.ui.GameUtils;

import com.meldaria.moviequizgame.GuessImageByLetterActivity;

/**
 * Gives the last letter the player entered back to its button. A long press on the same button
 * (ClearLettersLongClickListener) clears all of them.
 */
public class DeleteLettersClickListener implements View.OnClickListener {
    public final GuessImageByLetterActivity activity;

    public DeleteLettersClickListener(GuessImageByLetterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        GameUtils.playSound(1, activity.getApplicationContext());

        if (activity.guessState == 0) {
            // Only clickable cells hold the player's letters; their tag is the index of the button
            // that supplied the letter.
            for (int i = activity.letterViews.length - 1; i >= 0; i--) {
                TextView textView = activity.letterViews[i];
                if (textView.getVisibility() == View.VISIBLE && textView.isClickable()
                        && textView.getText().length() > 0) {
                    // A tag that is not a number makes Integer.valueOf throw
                    // NumberFormatException.
                    activity.letterButtons[Integer.valueOf(String.valueOf(textView.getTag()))]
                            .setVisibility(View.VISIBLE);
                    textView.setText("");
                    GuessImageByLetterActivity.saveGameState(activity);
                    // Stops after one cell, so each click gives back exactly one letter.
                    break;
                }
            }
        }
    }
}
