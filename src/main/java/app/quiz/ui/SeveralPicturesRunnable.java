/*
 * Runnable that calls showNextQuestion on the stored QuizFragmentSeveralPictures fragment,
 * catching and discarding any Exception the call throws, so run never throws one.
 */
package app.quiz.ui;

import com.meldaria.moviequizgame.QuizFragmentSeveralPictures;

/**
 * Runnable, вызывающий показ следующего вопроса во фрагменте QuizFragmentSeveralPictures.
 */
public class SeveralPicturesRunnable implements Runnable {

    public final QuizFragmentSeveralPictures fragment;

    public SeveralPicturesRunnable(QuizFragmentSeveralPictures fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        try {
            fragment.showNextQuestion();
        } catch (Exception ignore) {
        }
    }
}
