/*
 * Static helpers shared by the quiz screens cover sound effects gated by the sound preference, the
 * question language taken from settings or the device locale, analytics logging, the pause between
 * questions, level unlock cost, 15-row paging over SQLite tables, and sign-in and network checks.
 * The static fields gameMode, questionsMode and gameCategory are process-wide state that other
 * screens set. getStopTimeBeforeNextQuestion, getUnlockCost and isMovieCategory read them, so
 * their results depend on whichever screen wrote last.
 */
package app.quiz.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.preference.PreferenceManager;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.meldaria.moviequizgame.R;

import java.util.Locale;

import events.EventParam;

public class GameUtils {
    /**
     * Read by getStopTimeBeforeNextQuestion, where value 1 takes the fixed-pause branch before
     * questionsMode is ever checked.
     */
    public static int gameMode = 1;
    /**
     * Only consulted when gameMode is not 1: value 2 selects the yes/no pause setting, and any
     * other value selects the classic one.
     */
    public static int questionsMode = 1;

    /**
     * Compared against "Movie" by isMovieCategory, which calls equals on it, so it must not be
     * null.
     */
    static public String gameCategory = "Movie";

    /**
     * Does nothing unless the stored pref_soundMode equals the default sound mode string; then it
     * creates a MediaPlayer for ids 1 to 5. Any other id leaves mp null, so the call on it throws
     * inside the try and the exception is only printed.
     */
    static public void playSound(int id, Context context) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        String defaultSoundMode = context.getString(R.string.default_sound_mode);
        String currentSetting = preferences.getString("pref_soundMode", defaultSoundMode);
        if (currentSetting.equals(context.getString(R.string.default_sound_mode))) {
            MediaPlayer mp = null;
            try {
                // 1 - click, 2 - right, 3 - wrong, 4 - coins, 5 - notification
                switch (id) {
                    case 1:
                        mp = MediaPlayer.create(context, R.raw.click);
                        break;
                    case 2:
                        mp = MediaPlayer.create(context, R.raw.right);
                        break;
                    case 3:
                        mp = MediaPlayer.create(context, R.raw.wrong);
                        break;
                    case 4:
                        mp = MediaPlayer.create(context, R.raw.coins);
                        break;
                    case 5:
                        mp = MediaPlayer.create(context, R.raw.notification);
                        break;
                }
                // setLooping(false) keeps the clip from repeating.
                mp.setLooping(false);
                mp.setOnPreparedListener(new MediaStartOnPreparedListener());
                mp.setOnCompletionListener(new PlaybackCompletionListener());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns the pref_questionsLanguages setting as it is unless it equals the default string; in
     * that case it maps the device locale's language. ru, uk, be, kk and uz all give "ru". Spanish
     * gives "es_ES" only for exactly es_ES, otherwise "es_LAT", so es_MX gives es_LAT. Portuguese
     * gives "pt_BR" only for pt_BR, otherwise "pt_PT". Any language not listed falls back to "en".
     */
    public static String getQuestionsLanguage(Context context) {
        String language = PreferenceManager.getDefaultSharedPreferences(context).getString("pref_questionsLanguages", context.getString(R.string.default_language_of_questions));
        if (language.equals(context.getString(R.string.default_language_of_questions))) {
            if ((Locale.getDefault().getLanguage().equals(new Locale("ru").getLanguage())) || (Locale.getDefault().getLanguage().equals(new Locale("uk").getLanguage()))
                    || (Locale.getDefault().getLanguage().equals(new Locale("be").getLanguage()))
                    || (Locale.getDefault().getLanguage().equals(new Locale("kk").getLanguage()))
                    || (Locale.getDefault().getLanguage().equals(new Locale("uz").getLanguage()))) {
                return "ru";
            } else if (Locale.getDefault().getLanguage().equals(new Locale("fr").getLanguage())) {
                return "fr";
            } else if (Locale.getDefault().getLanguage().equals(new Locale("it").getLanguage())) {
                return "it";
            } else if (Locale.getDefault().getLanguage().equals(new Locale("de").getLanguage())) {
                return "de";
            } else if (Locale.getDefault().getLanguage().equals(new Locale("es").getLanguage())) {
                if (Locale.getDefault().toString().equals("es_ES")) {
                    return "es_ES";
                }
                return "es_LAT";
            } else if (Locale.getDefault().getLanguage().equals(new Locale("pt").getLanguage())) {
                if (Locale.getDefault().toString().equals("pt_BR")) {
                    return "pt_BR";
                }
                return "pt_PT";
            } else if (Locale.getDefault().getLanguage().equals((new Locale("nl")).getLanguage())) {
                return "nl";
            } else if (Locale.getDefault().getLanguage().equals((new Locale("pl")).getLanguage())) {
                return "pl";
            } else if (Locale.getDefault().getLanguage().equals((new Locale("hu")).getLanguage())) {
                return "hu";
            } else if (Locale.getDefault().getLanguage().equals((new Locale("ko")).getLanguage())) {
                return "ko";
            } else if (Locale.getDefault().getLanguage().equals((new Locale("ja")).getLanguage())) {
                return "ja";
            }
            return "en";
        } else {
            return language;
        }
    }

    /**
     * Copies each parameter into a Bundle. Values whose class is exactly Integer go in with
     * putInt, and every other value is cast to String, so a value of another type throws
     * ClassCastException and a null value throws on getClass. With no params the event is logged
     * with an empty Bundle.
     */
    static public void logEvent(FirebaseAnalytics analytics, String name, EventParam... params) {
        Bundle prms = new Bundle();
        for (int i = 0; i < params.length; i++) {
            if (params[i].value.getClass() == Integer.class) {
                prms.putInt(params[i].key, (Integer) params[i].value);
            } else {
                prms.putString(params[i].key, (String) params[i].value);
            }
        }
        analytics.logEvent(name, prms);
    }

    /**
     * Returns 500 whenever gameMode is 1. Otherwise it reads the yes/no or classic pause setting
     * according to questionsMode and parses it, so a stored value that is not a whole number
     * throws NumberFormatException.
     */
    static public int getStopTimeBeforeNextQuestion(Context context) {
        int stopTimeBeforeLoadingNextQuestion;
        if (gameMode == 1) {
            stopTimeBeforeLoadingNextQuestion = 500;
        } else if (questionsMode == 2) {
            SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
            String defaultStopTime = context.getString(R.string.default_stop_time_before_loading_next_question_yesno_game_mode);
            String currentSetting = preferences.getString("pref_stopTimeBeforeLoadingNextQuestionYesNoGameMode", defaultStopTime);
            stopTimeBeforeLoadingNextQuestion = Integer.parseInt(currentSetting);
        } else {
            SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
            String defaultStopTime = context.getString(R.string.default_stop_time_before_loading_next_question_classic_game_mode);
            String currentSetting = preferences.getString("pref_stopTimeBeforeLoadingNextQuestionClassicGameMode", defaultStopTime);
            stopTimeBeforeLoadingNextQuestion = Integer.parseInt(currentSetting);
        }
        return stopTimeBeforeLoadingNextQuestion;
    }

    /**
     * Guesses still needed to unlock a level, never below 0. When isMovieCategory() is false,
     * levels up to 2 are free and the step is 10: level 5 with 12 guessed gives 10*4-12 = 28.
     * Otherwise level 1 is free and the step is 6: level 3 with 20 guessed gives 12-20, so 0.
     */
    static public int getUnlockCost(int levelNumber, int guessedCount) {

        int result;

        if (!isMovieCategory()) {
            if (levelNumber <= 2) {
                result = 0;
            } else {
                result = 10 * (levelNumber - 1) - guessedCount;
            }
        } else {
            if (levelNumber <= 1) {
                result = 0;
            } else {
                result = 6 * (levelNumber - 1) - guessedCount;
            }
        }

        if (result < 0) {
            result = 0;
        }

        return result;
    }

    /**
     * Maps a 1-based item index to its 1-based page of 15: index 15 gives 14/15+1 = 1, and index
     * 16 gives 15/15+1 = 2.
     */
    public static int getPageOfIndex(int index) {
        int page = (index - 1) / 15 + 1;
        return page;
    }

    public static int getPageCount(SQLiteDatabase db, String tableName) {
        int cnt = countRows(db, tableName);
        // Rounds up to whole pages: 31 rows give 2 full pages plus 1 for the leftover row, so 3,
        // while 0 rows give 0.
        int pageTotal = cnt / 15 + (cnt % 15 > 0 ? 1 : 0);
        return pageTotal;
    }


    /**
     * Returns 15 except on the last page, which gets the remainder: with 31 rows, page 3 gets
     * 31-2*15 = 1. Each call runs its own count query.
     */
    public static int getPageSize(int currentPage, SQLiteDatabase db, String tableName) {
        int cnt = countRows(db, tableName);
        int pageTotal = cnt / 15 + (cnt % 15 > 0 ? 1 : 0);
        int result = 15;

        // If it is the last page
        if (currentPage == pageTotal) {
            // When the count is an exact multiple such as 30, the last page, page 2, still gets
            // 30-15 = 15.
            result = cnt - (currentPage - 1) * 15;
        }
        return result;
    }

    /**
     * tableName is concatenated straight into the SQL, so it must be a plain table name. count(*)
     * always yields one row, which is why the result of moveToFirst is not checked.
     */
    public static int countRows(SQLiteDatabase db, String tableName) {
        Cursor cursor = db.rawQuery("select count(*) from " + tableName, null);
        cursor.moveToFirst();
        int res = cursor.getInt(0);
        cursor.close();
        return res;
    }

    public static int countGuessed(SQLiteDatabase db, String tableName) {
        // Counts the rows whose m_is_guessed column equals 1, reading the single count(*) row the
        // same way countRows does.
        Cursor cursor = db.rawQuery("select count(*) from " + tableName + " where " + "m_is_guessed" + " = 1", null);
        cursor.moveToFirst();
        int res = cursor.getInt(0);
        cursor.close();
        return res;
    }

    /**
     * Returns true for every category except "Movie", the value that ChooseGameModeClickListener
     * sets; getUnlockCost takes its step-10 branch when this is false.
     */
    static public boolean isMovieCategory() {
        return !gameCategory.equals("Movie");
    }

    /**
     * Signed in means GoogleSignIn returns a non-null last signed-in account.
     */
    static public boolean isUserSignedIn(Context context) {
        if (GoogleSignIn.getLastSignedInAccount(context) != null) {
            return true;
        }
        return false;
    }

    /**
     * True when the active network is connected.
     */
    public static boolean isInternetAvailable(Context context) {
        // getActiveNetworkInfo returns null when there is no active network, and the null check
        // turns that into false.
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
        return activeNetwork != null && activeNetwork.isConnected();
    }


}
