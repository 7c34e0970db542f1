/*
 * Shows one level's questions in a list, three per row, each marked guessed or not from the
 * current category's table. onCreate builds a full-screen portrait window, opens the database,
 * wires the back, level-change and reload buttons, reads the start level from the level_number
 * extra and counts the table's rows. onResume and every accepted level change rebuild the list
 * through loadQuestions. A level change is accepted only within the page count and when that level
 * is unlocked; otherwise an error sound and a shake play.
 */
package com.meldaria.moviequizgame;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.ArrayList;

import app.quiz.ui.CoinsManager;
import app.quiz.ui.DatabaseConstants;
import app.quiz.ui.GameUtils;
import app.quiz.ui.MovieDatabaseHelper;
import app.quiz.ui.QuestionItem;
import app.quiz.ui.QuestionListAdapter;

public class QuestionListActivity extends AppCompatActivity implements DatabaseConstants
{
    public Animation shakeAnimation;
    /**
     * Opened in onCreate on moviesclip1.db and closed in onDestroy; loadQuestions and the level
     * check query it.
     */
    public MovieDatabaseHelper databaseHelper;
    public SQLiteDatabase database;
    public FloatingActionButton reloadButton;
    public CoinsManager coinsManager;
    public ImageButton nextLevelButton;
    public ImageButton previousLevelButton;
    public TextView levelNameTextView;
    
    /**
     * Current level, counted from 1; the intent default is 1 when level_number is missing.
     */
    public int levelNumber;
    /**
     * Row count of the category table, counted once in onCreate; loadQuestions queries no question
     * number above it.
     */
    public int lastQuestionNumber;

    public ListView questionListView;
    
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Errors while closing, including a null helper, are ignored.
        try {
            databaseHelper.close();
        } catch (Exception e) {

        }
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().requestFeature(Window.FEATURE_ACTION_BAR);
        try {
            getSupportActionBar().hide();
        } catch (Exception ignored) {}
        setContentView(R.layout.activity_question_list);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT );

        databaseHelper = new MovieDatabaseHelper(QuestionListActivity.this, "moviesclip1.db");
        database = databaseHelper.getDatabase();

        findViewById(R.id.backToLevelListImageButton).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                GameUtils.playSound(1, getApplicationContext());
                QuestionListActivity.this.finish();
            }
        });

        levelNameTextView = findViewById(R.id.levelNumberTextView);
        previousLevelButton = findViewById(R.id.previousLevelImageButton);
        previousLevelButton.setOnClickListener(levelChangeListener);
        nextLevelButton = findViewById(R.id.nextLevelImageButton);
        nextLevelButton.setOnClickListener(levelChangeListener);

        questionListView = findViewById(R.id.questionListListView);

        reloadButton = findViewById(R.id.reloadImagesInQuestionListFloatingActionButton);
        reloadButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                GameUtils.playSound(1, getApplicationContext());
                // The button hides itself before the list is rebuilt; the new adapter receives it
                // again.
                reloadButton.hide();

                loadQuestions();
            }
        });

        Intent intent = getIntent();
        levelNumber = intent.getIntExtra("level_number", 1);

        shakeAnimation = AnimationUtils.loadAnimation(QuestionListActivity.this, R.anim.shake);
        lastQuestionNumber = GameUtils.countRows(database, GameUtils.gameCategory);

        coinsManager = new CoinsManager(QuestionListActivity.this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rebuilds the list each time the screen returns, so guesses made elsewhere show up.
        loadQuestions();
    }

    public final void loadQuestions()
    {
        levelNameTextView.setText(getString(R.string.level_name) + " " + String.valueOf(levelNumber));
        ArrayList<QuestionItem[]> questions = new ArrayList<>();
        double linesInLevel = (double) GameUtils.getPageSize(levelNumber, database, GameUtils.gameCategory) / (double) 3;

        for (int line = 0; line < linesInLevel; line++)
        {
            QuestionItem[] questionItems = new QuestionItem[3];

            for (int item = 0; item < 3; item++)
            {
                // Each level holds 15 questions, shown three per line
                int questionNumber = line * 3 + (levelNumber - 1) * 15 + item + 1;

                // Positions past the last row leave a null cell, which the adapter receives as is.
                if (questionNumber <= lastQuestionNumber)
                {
                    // Looks the question up by its quiz position and expects a row for every
                    // position up to lastQuestionNumber; only m_is_guessed equal to 1 counts as
                    // guessed.
                    Cursor questionCursor = database.rawQuery("select m_id, m_is_guessed from " + GameUtils.gameCategory + " where "
                                                              + "m_number_in_quiz" + " = " + questionNumber, null);
                    questionCursor.moveToFirst();
                    int questionId = questionCursor.getInt(0);
                    int questionIsGuessed = questionCursor.getInt(1);
                    boolean isGuessed = true;
                    if (questionIsGuessed != 1)
                    {
                        isGuessed = false;
                    }
                    questionCursor.close();
                    QuestionItem questionItem = new QuestionItem(questionId, questionNumber, isGuessed);
                    questionItems[item] = questionItem;
                } else {
                   questionItems[item] = null;
                }
            }
            questions.add(questionItems);
        }

        // A new adapter replaces the old one on every load, so the list always shows levelNumber.
        QuestionListAdapter questionAdapter = new QuestionListAdapter(questions, QuestionListActivity.this, QuestionListActivity.this, reloadButton);
        questionListView.setAdapter(questionAdapter);
    }
    
    /**
     * Works out the target level from the pressed button. It is accepted only between 1 and the
     * category's page count, and only when either a non-Movie category has its levels unlocked
     * through the coins manager or the unlock cost for that level at the current guessed count is
     * zero. From level 1, previous gives 0 and fails the check.
     */
    public View.OnClickListener levelChangeListener = new View.OnClickListener()
    {
        @Override
        public void onClick(View v)
        {
            int tempLevelNumber = levelNumber;

            if (v == previousLevelButton) {
                --tempLevelNumber;
            } else if (v == nextLevelButton) {
                ++tempLevelNumber;
            }

            if (tempLevelNumber >= 1 && tempLevelNumber <= GameUtils.getPageCount(database, GameUtils.gameCategory)
                    && ((!GameUtils.isMovieCategory() && coinsManager.areLevelsUnlocked()) || GameUtils.getUnlockCost(tempLevelNumber, GameUtils.countGuessed(database, GameUtils.gameCategory)) == 0))
            {
                GameUtils.playSound(1, getApplicationContext());
                // levelNumber changes only after the checks pass, so a rejected press leaves the
                // current list in place.
                levelNumber = tempLevelNumber;
                loadQuestions();
            } else {
                GameUtils.playSound(3, getApplicationContext());
                v.startAnimation(shakeAnimation);
            }
        }
    };
}
