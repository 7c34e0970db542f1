/*
 * Tests GameUtils' level arithmetic and unlock costs against the bundled movie database.
 * MovieDatabaseHelper opens the database before each test and closes it after. gameCategory is
 * static, so it is set back to Movie after every test to keep a Pack test from changing the next
 * one.
 */
package app.quiz.ui;

import static org.junit.Assert.assertEquals;

import android.database.sqlite.SQLiteDatabase;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GameUtilsTest {
    private MovieDatabaseHelper helper;
    private SQLiteDatabase database;

    @Before
    public void openDatabase() {
        helper = new MovieDatabaseHelper(RuntimeEnvironment.getApplication(), "moviesclip1.db");
        database = helper.getDatabase();
    }

    @After
    public void closeDatabase() {
        helper.close();
        GameUtils.gameCategory = "Movie";
    }

    @Test
    public void levelsOfFifteenQuestionsWithAShortLastLevel() {
        // Marks questions 1 to 7 as guessed, 7 of the 31 rows.
        database.execSQL("update Movie set m_is_guessed = 1 where m_id <= 7");
        assertEquals(31, GameUtils.countRows(database, "Movie"));
        assertEquals(7, GameUtils.countGuessed(database, "Movie"));
        // 31 rows at 15 per level split into 15, 15 and 1, so there are three levels and the third
        // has one question.
        assertEquals(3, GameUtils.getPageCount(database, "Movie"));
        assertEquals(15, GameUtils.getPageSize(2, database, "Movie"));
        assertEquals(1, GameUtils.getPageSize(3, database, "Movie"));
        // With 15 per level, index 15 still lies in level 1 and 16 begins level 2, so indices
        // count from 1.
        assertEquals(1, GameUtils.getPageOfIndex(15));
        assertEquals(2, GameUtils.getPageOfIndex(16));
    }

    @Test
    public void unlockCostInTheMovieTable() {
        GameUtils.gameCategory = "Movie";
        // Level 2 costs nothing even with nothing guessed. Level 5 costs 28 with 12 guessed and
        // nothing with 45.
        assertEquals(0, GameUtils.getUnlockCost(2, 0));
        assertEquals(28, GameUtils.getUnlockCost(5, 12));
        assertEquals(0, GameUtils.getUnlockCost(5, 45));
    }

    @Test
    public void unlockCostInAPack() {
        GameUtils.gameCategory = "Pack";
        assertEquals(0, GameUtils.getUnlockCost(1, 0));
        // Pack uses its own rule: level 1 is free and level 3 costs 5 with 7 guessed.
        assertEquals(5, GameUtils.getUnlockCost(3, 7));
    }
}
