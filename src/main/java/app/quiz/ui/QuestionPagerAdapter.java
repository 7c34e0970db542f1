package app.quiz.ui;

import androidx.fragment.app.FragmentManager;

import com.meldaria.moviequizgame.GuessImageByLetterActivity;

public class QuestionPagerAdapter extends androidx.fragment.app.n_2 {
    /**
     * Not set by the constructor. It must be assigned before the pager asks for getCount.
     */
    public GuessImageByLetterActivity activity;

    @Override
    public int getCount() {
        return activity.questionsInLevel;
    }

    public QuestionPagerAdapter(FragmentManager fm) {
        super(fm);
    }
}
