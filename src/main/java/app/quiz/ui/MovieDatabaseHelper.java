/*
 * Serves a SQLite database that ships prebuilt in the app's assets. On first access, if the
 * database file cannot be opened, it is copied from assets and the player's earlier progress is
 * carried into it. To do that, the code looks through the file names in
 * DatabaseConstants.databaseFileNames from last to first for an older database. It reads
 * m_is_guessed and m_current_game_state by m_id from Movie and from each pack table, and writes
 * them into the fresh copy by row position. The path fields are static and reassigned by every
 * constructor, so the last constructed helper sets them for all instances.
 */
package app.quiz.ui;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Build;
import android.util.Log;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;

public class MovieDatabaseHelper extends SQLiteOpenHelper {
    public SQLiteDatabase database;
    public final Context context;
    public static String databaseName;
    public static String dataDirectory;
    public static String databaseDirectory;
    /**
     * Lazily opens the database and caches the connection. Later calls return the cached
     * connection without checking the file again.
     */
    public SQLiteDatabase getDatabase()
    {
        String databasePath = getDatabaseFilePath(databaseName);
        if (database == null) {
            boolean databaseExists;
            SQLiteDatabase checkDB = null;
            try {
                // The read-only open is only a probe: if it throws a SQLException, for example
                // because the file is missing, the database is treated as absent and copied.
                checkDB = SQLiteDatabase.openDatabase(getDatabaseFilePath(databaseName), null, SQLiteDatabase.OPEN_READONLY);

            } catch (SQLException e) {
                Log.e(MovieDatabaseHelper.class.toString(), "Error while checking db");
            }

            if (checkDB != null) {
                checkDB.close();
            }

            databaseExists = checkDB != null;

            if(databaseExists)
            {
                Log.i(MovieDatabaseHelper.class.toString(), "Database already exists");
            }
            else {
                // Lets SQLiteOpenHelper create the database file and its directory at this name,
                // which the asset copy then overwrites.
                this.getReadableDatabase();

                try {
                    copyDatabaseFromAssets();
                } catch (IOException e) {
                    Log.e(MovieDatabaseHelper.class.toString(), "Copying error");
                    // An IOException during the copy becomes an Error, which catch blocks for
                    // Exception do not stop.
                    throw new Error("Error copying database!");
                }
            }

            // This read-write connection is kept for the helper's lifetime and released in
            // close().
            database = SQLiteDatabase.openDatabase(databasePath, null, SQLiteDatabase.OPEN_READWRITE);
        }

        return database;
    }

    public MovieDatabaseHelper(Context context, String dbName) {
        super(context, dbName, null, 1);
        this.context = context;
        databaseName = dbName;
        // dataDirectory is used below API 28. databaseDirectory is used from API 28 on; it comes
        // from getDatabasePath, with the name after the last slash removed. For example,
        // ".../databases/testname" becomes ".../databases/".
        dataDirectory = String.format("//data//data//%s//databases//", context.getPackageName());
        databaseDirectory = context.getDatabasePath("testname").getAbsolutePath();
        databaseDirectory = databaseDirectory.substring(0, databaseDirectory.lastIndexOf("/")) + "/";

        // Opening in the constructor means any asset copy and progress carry-over happens when the
        // helper is created.
        this.getDatabase();
    }

    public final void copyDatabaseFromAssets() throws IOException {
        // Both lists stay null when no old database opens or its Movie table has no rows, and then
        // Movie progress is not restored.
        ArrayList<Integer> oldIfMovieGuessed = null ;
        ArrayList<String> oldCurrentPicture = null ;

        // There is one slot per pack table, and a null slot means that table has nothing to
        // restore.
        ArrayList<Integer>[] newIfMovieGuessed = new ArrayList[DatabaseConstants.packTableNames.length];
        ArrayList<String>[] newCurrentPicture = new ArrayList[DatabaseConstants.packTableNames.length];

        // Game states are restored only from an old database listed after "null.db"
        boolean restoreGameStates = true;

        try {
            Cursor cursor;
            SQLiteDatabase oldDatabase = null;

            // Scanning from the end means the last-listed file that opens is used, and the loop
            // stops there.
            for(int i = DatabaseConstants.databaseFileNames.length - 1; i >= 0; i--) {
                try {
                    oldDatabase = SQLiteDatabase.openDatabase(getDatabaseFilePath(DatabaseConstants.databaseFileNames[i]), null, SQLiteDatabase.OPEN_READWRITE);
                } catch (Exception e) {
                    Log.e(MovieDatabaseHelper.class.toString(), "Error while opening old db or There is no old db");
                }

                if (oldDatabase != null) {
                    // Game states are kept only if the file found comes after "null.db". For
                    // example, with {"a.db", "null.db", "b.db"}, finding b.db (i = 2) restores
                    // them, but finding a.db (i = 0) does not. If "null.db" is not listed, indexOf
                    // gives -1 and any match restores them.
                    restoreGameStates = i > Arrays.asList(DatabaseConstants.databaseFileNames).indexOf("null.db");
                    break;
                }
            }



            if (oldDatabase != null) {
                // If this Movie query throws, the outer catch is reached and no pack tables are
                // read.
                cursor = oldDatabase.rawQuery("select m_is_guessed, m_current_game_state from Movie order by m_id", null);
                cursor.moveToFirst();
                if (!cursor.isAfterLast()) {
                    oldIfMovieGuessed = new ArrayList<>();
                    oldCurrentPicture = new ArrayList<>();
                    do {
                        oldIfMovieGuessed.add(cursor.getInt(0));
                        oldCurrentPicture.add(cursor.getString(1));
                    } while (cursor.moveToNext());
                }
                cursor.close();

                for (int i = 0; i < DatabaseConstants.packTableNames.length; i++) {
                    try {
                        // Each pack table has its own try, so a missing table just leaves its slot
                        // null and the loop moves on.
                        cursor = oldDatabase.rawQuery("select m_is_guessed, m_current_game_state from " + DatabaseConstants.packTableNames[i] + " order by m_id", null);
                        cursor.moveToFirst();
                        if (!cursor.isAfterLast()) {
                            newIfMovieGuessed[i] = new ArrayList<>();
                            newCurrentPicture[i] = new ArrayList<>();
                            do {
                                newIfMovieGuessed[i].add(cursor.getInt(0));
                                newCurrentPicture[i].add(cursor.getString(1));
                            } while (cursor.moveToNext());
                        } else {
                            newIfMovieGuessed[i] = null;
                            newCurrentPicture[i] = null;
                        }
                        cursor.close();
                    } catch (Exception e) {
                        newIfMovieGuessed[i] = null;
                        newCurrentPicture[i] = null;
                    }
                }

                oldDatabase.close();
            }
        } catch (Exception e) {
            Log.e(MovieDatabaseHelper.class.toString(), "Error while work with old db");
        }

        // Overwrites the database file with the asset in 1024-byte chunks until read() returns -1
        // at the end of the stream.
        InputStream ipFile = context.getAssets().open(databaseName);
        String outputFilePath = getDatabaseFilePath(databaseName);
        OutputStream outputStream = new FileOutputStream(outputFilePath);
        int len;
        byte[] buffer = new byte[1024];

        while ((len = ipFile.read(buffer)) > 0)
            outputStream.write(buffer, 0, len);

        outputStream.close();
        ipFile.close();

        SQLiteDatabase newDatabase;

        // Restoring is positional: the nth row read is written to m_id n, so values land correctly
        // only when the old ids run 1, 2, 3 in order.
        if (oldIfMovieGuessed != null && oldCurrentPicture != null) {
            try {
                newDatabase = SQLiteDatabase.openDatabase(getDatabaseFilePath(databaseName), null, SQLiteDatabase.OPEN_READWRITE);

            } catch (Exception e) {
                newDatabase = null;
                Log.e(MovieDatabaseHelper.class.toString(), "Error while opening new db");
            }

            if (newDatabase != null) {
                try {
                    // Only nonzero guess flags are written; zeros leave the asset copy's value
                    // unchanged.
                    for (int position = 1; position <= oldIfMovieGuessed.size(); position++)
                        if (oldIfMovieGuessed.get(position - 1) != 0)
                            newDatabase.execSQL("update Movie set m_is_guessed = " + oldIfMovieGuessed.get(position - 1) + " where m_id = " + position);

                    // Game states are restored only when restoreGameStates is set, and null or
                    // empty strings are skipped. The string is bound as a parameter, while the id
                    // is concatenated.
                    if (restoreGameStates)
                        for (int position = 1; position <= oldCurrentPicture.size(); position++)
                            if (oldCurrentPicture.get(position - 1) != null && !oldCurrentPicture.get(position - 1).equals(""))
                                newDatabase.execSQL("update Movie set m_current_game_state = ? where m_id = " + position, new Object[]{oldCurrentPicture.get(position - 1)});

                    newDatabase.close();
                } catch (Exception e) {
                    Log.e(MovieDatabaseHelper.class.toString(), "Error while copying progress of the user in new db");
                    // Returning here also skips restoring every table in packTableNames.
                    return;
                }
            }
        }

        // Each pack table opens and closes its own connection to the new file.
        for (int i = 0; i < DatabaseConstants.packTableNames.length; i++) {
            if (newIfMovieGuessed[i] != null && newCurrentPicture[i] != null) {
                try {
                    newDatabase = SQLiteDatabase.openDatabase(getDatabaseFilePath(databaseName), null, SQLiteDatabase.OPEN_READWRITE);

                } catch (Exception e) {
                    newDatabase = null;
                    Log.e(MovieDatabaseHelper.class.toString(), "Error while opening new db");
                }

                if (newDatabase != null) {
                    try {
                        for (int position = 1; position <= newIfMovieGuessed[i].size(); position++)
                            if (newIfMovieGuessed[i].get(position - 1) != 0)
                                newDatabase.execSQL("update " + DatabaseConstants.packTableNames[i] + " set m_is_guessed = " + newIfMovieGuessed[i].get(position - 1) + " where m_id = " + position);

                        if (restoreGameStates)
                            for (int position = 1; position <= newCurrentPicture[i].size(); position++)
                                if (newCurrentPicture[i].get(position - 1) != null && !newCurrentPicture[i].get(position - 1).equals(""))
                                    newDatabase.execSQL("update " + DatabaseConstants.packTableNames[i] + " set m_current_game_state = ? where m_id = " + position, new Object[]{newCurrentPicture[i].get(position - 1)});

                        newDatabase.close();
                    } catch (Exception e) {
                        Log.e(MovieDatabaseHelper.class.toString(), "Error while copying progress of the user in new db");
                        // Returning stops restoring any remaining pack tables after the first
                        // failure.
                        return;
                    }
                }
            }
        }
    }

    public final String getDatabaseFilePath(String fileName){
        // VERSION_CODES.P is API 28, the level where the path source switches.
        return (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P ? databaseDirectory + fileName : dataDirectory + fileName);
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {}

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int i, int i1) {}

    /**
     * Disables write-ahead logging on connections opened through the helper, such as the
     * getReadableDatabase call in getDatabase. Connections from SQLiteDatabase.openDatabase do not
     * pass through here.
     */
    @Override
    public void onOpen(SQLiteDatabase db) {
        super.onOpen(db);
        db.disableWriteAheadLogging();
    }

    /**
     * Closes the cached connection from getDatabase first, then the helper's own connection.
     */
    @Override
    public synchronized void close(){
        if (database != null)
            database.close();
        super.close();
    }
}
