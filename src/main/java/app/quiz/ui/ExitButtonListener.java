/*
 * Click handler that plays sound 1 through GameUtils and then finishes the given activity.
 */
package app.quiz.ui;

import android.view.View;

import com.meldaria.moviequizgame.GuessImageByLetterActivity;

public class ExitButtonListener implements View.OnClickListener {
    public final GuessImageByLetterActivity activity;

    public ExitButtonListener(GuessImageByLetterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        GameUtils.playSound(1, activity.getApplicationContext());
        activity.finish();
    }
}
