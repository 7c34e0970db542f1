/*
 * Holds one mutable int count, which starts at zero.
 */
package app.quiz.ui;

public class CounterHolder {

    public int count;

    public CounterHolder() {
        count = 0;
    }
}
