/*
 * Static helper: any int is accepted and shifted down by one, so a questionsMode of 0 yields -1.
 */
package util;

/**
 * Ordinal of a questions mode as the quiz screens switch on it: questionsMode 1 (multiple choice)
 * is 0, 2 (true or false) is 1 and 3 (several pictures) is 2.
 */
public final class ModeOrdinals {

    private ModeOrdinals() {
    }

    public static int ordinal(int questionsMode) {
        return questionsMode - 1;
    }
}
