/*
 * Tests that MovieDatabaseHelper copies the bundled database on first open. When an older database
 * named in DatabaseConstants.databaseFileNames exists, the helper carries its guessed flags and
 * saved states into the new copy.
 */
package app.quiz.ui;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MovieDatabaseHelperTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void firstOpenCopiesTheAssetDatabase() {
        MovieDatabaseHelper helper = new MovieDatabaseHelper(context, "moviesclip1.db");
        SQLiteDatabase database = helper.getDatabase();
        // A fresh copy holds all 31 questions, with none guessed.
        assertEquals(31, GameUtils.countRows(database, "Movie"));
        assertEquals(0, GameUtils.countGuessed(database, "Movie"));
        helper.close();
    }

    @Test
    public void copyKeepsProgressOfTheOlderDatabase() {
        // The first listed older name, where the test builds a minimal Movie table by hand.
        String oldName = DatabaseConstants.databaseFileNames[0];
        SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(context.getDatabasePath(oldName), null);
        old.execSQL("create table Movie (m_id integer primary key, m_is_guessed integer, m_current_game_state text)");
        // Row 1 is unguessed. Row 2 is guessed with a saved state. Row 3 is guessed with a null
        // state.
        old.execSQL("insert into Movie values (1, 0, ''), (2, 1, 'saved#state'), (3, 1, null)");
        old.close();

        // Opening the new database both copies the asset and takes over progress from the older
        // file.
        SQLiteDatabase database = new MovieDatabaseHelper(context, "moviesclip1.db").getDatabase();

        Cursor cursor = database.rawQuery("select m_id, m_is_guessed, m_current_game_state from Movie where m_id <= 3 order by m_id", null);
        cursor.moveToFirst();
        assertEquals(0, cursor.getInt(1));
        cursor.moveToNext();
        assertEquals(1, cursor.getInt(1));
        assertEquals("saved#state", cursor.getString(2));
        cursor.moveToNext();
        assertEquals(1, cursor.getInt(1));
        // A null saved state arrives as an empty string, while the guessed flag is still kept.
        assertEquals("", cursor.getString(2));
        cursor.close();
    }
}
