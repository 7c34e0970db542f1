package app.quiz.ui;

/**
 * The handler ignores the error it receives, and the constructor keeps no reference.
 */
public class AdShowCallback implements u1.p_2.a_2 {
    public AdShowCallback(QuestionImageLoader questionImageLoader) {
    }

    @Override
    public void a(u1.t error) {

    }
}
