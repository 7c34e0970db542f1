/*
 * Plain mutable holder for one row of the question list; guessed can be changed in place after
 * construction, and no value is checked.
 */
package app.quiz.ui;

/**
 * One question in the level's question list: its picture id (m_id), its number in the quiz and
 * whether it is guessed.
 */
public class QuestionItem {
    public int imageId;
    public int number;
    public boolean guessed;

    public QuestionItem(int imageId, int number, boolean guessed) {
        this.imageId = imageId;
        this.number = number;
        this.guessed = guessed;
    }
}
