/*
 * Plain holder for one level card's counts. The fields are public and not final, so a card can be
 * changed in place after construction, and the values are not checked.
 */
package app.quiz.ui;

/**
 * One card of the level list: the level's number, its question count, how many of them are
 * guessed, and how many more guessed questions unlock it (0 when it is open).
 */
public class LevelItem {
    public int number;
    public int questionCount;
    public int guessedCount;
    public int questionsToUnlock;

    public LevelItem(int number, int questionCount, int guessedCount, int questionsToUnlock) {
        this.number = number;
        this.questionCount = questionCount;
        this.guessedCount = guessedCount;
        this.questionsToUnlock = questionsToUnlock;
    }
}
