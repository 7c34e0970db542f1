/*
 * Mirror of the left carousel runnable: it reloads the question in GuessImageByLetterActivity,
 * then starts carouselRightAnimation2 on both the letter rows and the buttons frame, which share
 * that one animation object.
 */
package app.quiz.ui;

import com.meldaria.moviequizgame.GuessImageByLetterActivity;

public class CarouselRightRunnable implements Runnable {
    private final GuessImageByLetterActivity activity;

    public CarouselRightRunnable(GuessImageByLetterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // The question loads first, so the carousel animation slides in the new content.
        activity.loadQuestion();

        activity.letterRowsLayout.startAnimation(activity.carouselRightAnimation2);
        activity.buttonsFrame.startAnimation(activity.carouselRightAnimation2);
    }
}
