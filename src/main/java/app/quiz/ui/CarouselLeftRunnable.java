/*
 * Runnable that moves GuessImageByLetterActivity to the next question and plays the left carousel
 * animation on the letter rows and the buttons frame. It reads the views and the animation from
 * the activity's fields, so those fields must be set before it runs.
 */
package app.quiz.ui;

import com.meldaria.moviequizgame.GuessImageByLetterActivity;

public class CarouselLeftRunnable implements Runnable {
    public final GuessImageByLetterActivity activity;
    public CarouselLeftRunnable(GuessImageByLetterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // The question is loaded before the animations start, and both views share one animation
        // object.
        activity.loadQuestion();
        activity.letterRowsLayout.startAnimation(activity.carouselLeftAnimation2);
        activity.buttonsFrame.startAnimation(activity.carouselLeftAnimation2);
    }
}
