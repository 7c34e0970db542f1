/*
 * Click handler of the guess screen's get-more-coins button. It reads the activity's coinsManager
 * and analytics fields when clicked, not when built, so both must be set before the first click.
 */
package app.quiz.ui;

import android.view.View;

import com.meldaria.moviequizgame.GuessImageByLetterActivity;

public class GetMoreCoinsClickListener implements View.OnClickListener {
    public final GuessImageByLetterActivity activity;

    public GetMoreCoinsClickListener(GuessImageByLetterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        GameUtils.playSound(1, activity.getApplicationContext());
        // The click sound plays first, then the click and the activity's analytics go to
        // coinsManager.
        activity.coinsManager.showGetCoinsDialog(activity.analytics);
    }
}
