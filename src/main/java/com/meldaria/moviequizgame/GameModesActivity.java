/*
 * Host activity that opens the question database and shows one list fragment, chosen by
 * showsLevels, which subclasses can override. The helper, the database and the chosen fragment are
 * public fields so that fragments and CoinsManager can reach them. The database stays open until
 * onDestroy closes the helper.
 */
package com.meldaria.moviequizgame;

import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import app.quiz.ui.LevelListFragment;
import app.quiz.ui.MovieDatabaseHelper;
import app.quiz.ui.PackListFragment;

/**
 * Hosts the level list when started with main_game_mode 1 (the play button), otherwise the pack
 * list. The fragments read the database through this activity.
 */
public class GameModesActivity extends AppCompatActivity {

    public MovieDatabaseHelper databaseHelper;
    public SQLiteDatabase database;
    public Fragment currentFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportActionBar().hide();
        setContentView(R.layout.activity_game_modes);
        databaseHelper = new MovieDatabaseHelper(this, "moviesclip1.db");
        // Opened before the fragment is created, so the fragment finds database already set.
        database = databaseHelper.getDatabase();

        currentFragment = showsLevels() ? new LevelListFragment() : new PackListFragment();
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.gameModesFragmentContainer, currentFragment)
                .commit();
    }

    public boolean showsLevels() {
        // A missing extra reads as 0, which shows the pack list.
        return getIntent().getIntExtra("main_game_mode", 0) == 1;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        databaseHelper.close();
    }
}
