package app.quiz.ui;

/**
 * The handler ignores the object it receives, and the constructor keeps no reference.
 */
public class AdLoadCallback implements u1.p_2.b_2 {
    public AdLoadCallback(QuestionImageLoader questionImageLoader) {
    }

    @Override
    public void a(Object o) {

    }
}
