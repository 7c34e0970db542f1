/*
 * Holds a one-entry database file name list and an empty pack table name array.
 */
package app.quiz.ui;

public interface DatabaseConstants {

    String[] databaseFileNames = {"moviesclip000.db"};
    String[] packTableNames = new String[0];
}
