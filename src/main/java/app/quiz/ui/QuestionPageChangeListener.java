/*
 * Reacts to a page change in the question pager by pausing every video fragment, moving
 * activity.questionNumber by the page distance, and animating the answer area in the direction of
 * the swipe. The current position within the level is worked out assuming 15 questions per level.
 */
package app.quiz.ui;

import android.os.Handler;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.meldaria.moviequizgame.GuessImageByLetterActivity;
import com.meldaria.moviequizgame.R;

public class QuestionPageChangeListener extends ViewPager.SimpleOnPageChangeListener {
    public final GuessImageByLetterActivity activity;

    @Override
    public void onPageSelected(int newPosition) {
        int questionsAmount;

        // Each QuestionVideoFragment with a player is paused and moved to its default position, so
        // the clip left behind stops playing.
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof QuestionVideoFragment) {
                QuestionVideoFragment questionVideoFragment =
                        (QuestionVideoFragment) fragment;
                if (questionVideoFragment.player != null) {
                    questionVideoFragment.player.pause();
                    questionVideoFragment.player.seekToDefaultPosition();
                }
            }
        }

        // Distance from the current position in the level: questionNumber 17 (position 2) and new
        // page 4 give 5 - 2 = 3, so questionNumber becomes 20.
        questionsAmount = newPosition + 1 - ((activity.questionNumber - 1) % 15 + 1);
        activity.questionNumber += questionsAmount;
        if (questionsAmount > 0) { //Пролистывание вправо
            activity.letterRowsLayout.startAnimation(activity.carouselLeftAnimation1);
            activity.buttonsFrame.startAnimation(activity.carouselLeftAnimation1);
            // The runnable is posted after the configured animation duration, so it runs once the
            // outgoing animation has had time to play.
            new Handler().postDelayed(new CarouselLeftRunnable(activity), activity.getResources().getInteger(R.integer.animation_duration_of_textviews_and_buttons_in_main_game_mode));
        } else if (questionsAmount < 0) { //Пролистывание влево
            activity.letterRowsLayout.startAnimation(activity.carouselRightAnimation1);
            activity.buttonsFrame.startAnimation(activity.carouselRightAnimation1);
            new Handler().postDelayed(new CarouselRightRunnable(activity), activity.getResources().getInteger(R.integer.animation_duration_of_textviews_and_buttons_in_main_game_mode));
        } else {
            // When the distance is zero, there is no animation and the question is reloaded
            // directly.
            activity.loadQuestion();
        }
    }

    public QuestionPageChangeListener(GuessImageByLetterActivity activity) {
        this.activity = activity;
    }
}
