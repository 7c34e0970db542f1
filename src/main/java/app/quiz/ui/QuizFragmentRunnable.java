/*
 * Runnable that calls showNextQuestion on the stored QuizFragment and swallows any Exception from
 * that call, so run itself never throws one.
 */
package app.quiz.ui;

import com.meldaria.moviequizgame.QuizFragment;

/**
 * Runnable, вызывающий показ следующего вопроса во фрагменте QuizFragment.
 */
public class QuizFragmentRunnable implements Runnable {

    public final QuizFragment fragment;

    public QuizFragmentRunnable(QuizFragment fragment) {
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
