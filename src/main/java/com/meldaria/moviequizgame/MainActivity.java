/*
 * Hosts the single-picture quiz fragment and keeps it in step with the app's preferences. onCreate
 * picks a full-screen or action-bar window by GameUtils.gameMode, fills in default preference
 * values, registers preferenceListener and locks portrait unless the screen is large or extra
 * large. The listener marks needsQuizRefresh and, for three keys, reconfigures and resets the
 * fragment at once. onStart does a full reload whenever the flag is set, which includes the first
 * start, then clears it. The listener is unregistered in onDestroy.
 */
package com.meldaria.moviequizgame;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Point;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.Display;
import android.view.Menu;
import android.view.MenuItem;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import app.quiz.ui.GameUtils;

public class MainActivity extends AppCompatActivity {
    /**
     * Cleared in onCreate for large and extra-large screens; while it stays true the activity
     * requests portrait orientation.
     */
    public boolean lockedToPortrait = true; 
    /**
     * Starts true so the first onStart loads settings into the fragment; every preference change
     * sets it again.
     */
    public boolean needsQuizRefresh = true; 
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // In game mode 1 the title and status bar are removed before setContentView, because
        // window features must be requested before content is set; a failure to hide the action
        // bar is ignored.
        if (GameUtils.gameMode == 1) { requestWindowFeature(Window.FEATURE_NO_TITLE); getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN); getWindow().requestFeature(Window.FEATURE_ACTION_BAR); try { getSupportActionBar().hide(); } catch (Exception ignored) {} }
        // Outside mode 1 the action bar shows an up arrow, handled as android.R.id.home below.
        // setDefaultValues with false writes defaults only when they have never been applied, so
        // the fragment reads filled-in values.
        setContentView(R.layout.activity_main); if (GameUtils.gameMode != 1) { getSupportActionBar().setDisplayHomeAsUpEnabled(true); getSupportActionBar().setDisplayShowHomeEnabled(true); } PreferenceManager.setDefaultValues(this, R.xml.preferences, false); PreferenceManager.getDefaultSharedPreferences(this).registerOnSharedPreferenceChangeListener(preferenceListener);
        // Only the size bits of screenLayout are kept; a large tablet gives
        // SCREENLAYOUT_SIZE_LARGE and keeps free rotation, while a normal-size phone is locked to
        // portrait.
        int screenSize = (getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK); if (screenSize == Configuration.SCREENLAYOUT_SIZE_LARGE || screenSize == Configuration.SCREENLAYOUT_SIZE_XLARGE) { lockedToPortrait = false; } if (lockedToPortrait) { setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT); }}
    /**
     * The menu appears only in game mode 2 and only while the real display is taller than wide;
     * returning false leaves the activity with no options menu.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) { if (GameUtils.gameMode == 2) { Display display = ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay(); Point size = new Point(); display.getRealSize(size); if (size.x < size.y) { getMenuInflater().inflate(R.menu.main, menu); return true; }}
        return false; }
    /**
     * Home finishes the activity; the settings, reset and share items each return true once
     * handled, and other items go to the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) { int id = item.getItemId(); if (item.getItemId() == android.R.id.home) { finish(); }
        if (id == R.id.action_settings) { startActivity(new Intent(this, SettingsActivity.class)); return true; }
        if (id == R.id.action_reset_quiz) { QuizFragment quizFragment = (QuizFragment) getFragmentManager().findFragmentById(R.id.quizFragment); quizFragment.resetQuiz(); return true; }
        // Sends the share_text string as plain text through a chooser titled with share_method.
        if (id == R.id.action_share_applink) { Intent sendIntent = new Intent();sendIntent.setAction(Intent.ACTION_SEND);sendIntent.putExtra(Intent.EXTRA_TEXT, getResources().getString(R.string.share_text));sendIntent.setType("text/plain");startActivity(Intent.createChooser(sendIntent, getResources().getString(R.string.share_method))); return true; }
        return super.onOptionsItemSelected(item); }
    @Override 
    public void onStart() 
    { super.onStart(); 
        // Reads the free-mode question count and the answer layout from the default preferences
        // before resetting, so the new quiz uses both.
        if (needsQuizRefresh) 
        { QuizFragment quizFragment = (QuizFragment) getFragmentManager().findFragmentById(R.id.quizFragment); quizFragment.loadFreeModeQuestionCount(PreferenceManager.getDefaultSharedPreferences(this)); quizFragment.configureAnswerLayout(PreferenceManager.getDefaultSharedPreferences(this)); quizFragment.resetQuiz(); needsQuizRefresh = false; } } 
    @Override
    public void onDestroy() { super.onDestroy(); PreferenceManager.getDefaultSharedPreferences(this).unregisterOnSharedPreferenceChangeListener(preferenceListener); }
    /**
     * The choice count rebuilds the answer layout, the free-mode question count is reloaded, and a
     * questions language change only restarts; each of the three restarts the quiz and shows a
     * toast.
     */
    public SharedPreferences.OnSharedPreferenceChangeListener preferenceListener = new SharedPreferences.OnSharedPreferenceChangeListener() 
    { @Override public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) { needsQuizRefresh = true; 
    QuizFragment quizFragment = (QuizFragment) getFragmentManager().findFragmentById(R.id.quizFragment); 
    // Any exception, such as from a null fragment or key, is caught and dropped, so the change is
    // simply left to the next onStart refresh.
    try { if (key.equals("pref_numberOfChoices")) { quizFragment.configureAnswerLayout(sharedPreferences); quizFragment.resetQuiz();  Toast.makeText(MainActivity.this, R.string.restarting_quiz, Toast.LENGTH_SHORT).show(); } else if (key.equals("pref_numberOfQuestionsFreeMode")) { quizFragment.loadFreeModeQuestionCount(sharedPreferences); quizFragment.resetQuiz(); Toast.makeText(MainActivity.this, R.string.restarting_quiz, Toast.LENGTH_SHORT).show(); } else if (key.equals("pref_questionsLanguages")) { quizFragment.resetQuiz(); Toast.makeText(MainActivity.this, R.string.restarting_quiz, Toast.LENGTH_SHORT).show(); }} catch (Exception e) { }}};}
