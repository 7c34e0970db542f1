/*
 * Advances the question pager by one page within the current level, or closes the activity after
 * the level's last question.
 */
package app.quiz.ui;

import android.view.View;

import com.meldaria.moviequizgame.GuessImageByLetterActivity;

public class NextPageClickListener implements View.OnClickListener {
    public final GuessImageByLetterActivity activity;

    @Override
    public void onClick(View v) {
        GameUtils.playSound(1, activity.getApplicationContext());
        // Position within the level assumes 15 questions per level: questionNumber 17 gives 16 %
        // 15 + 1 = 2, so page index 2 (question 3) is selected if questionsInLevel is at least 3.
        int numberOfCurrentQuestionInThisLevel = (activity.questionNumber - 1) % 15 + 1;
        int numberOfNextQuestionInThisLevel = numberOfCurrentQuestionInThisLevel + 1;
        if (numberOfNextQuestionInThisLevel <= activity.questionsInLevel) {
            activity.imagePager.setCurrentItem(numberOfNextQuestionInThisLevel - 1);
        } else {
            activity.finish();
        }
    }

    public NextPageClickListener(GuessImageByLetterActivity activity) {
        this.activity = activity;
    }
}
