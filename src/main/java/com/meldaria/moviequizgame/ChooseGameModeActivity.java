/*
 * Mode picker screen: each of six buttons writes a gameMode and questionsMode pair into static
 * fields of GameUtils, then starts the matching quiz activity, which reads those fields. The
 * choice travels through static state instead of intent extras, so the fields must be set before
 * startActivity, and a later pick overwrites them.
 */
package com.meldaria.moviequizgame;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import app.quiz.ui.GameUtils;

/**
 * Lets the player pick a quiz: competition (gameMode 1) or free mode (gameMode 2), each with
 * multiple choice (questionsMode 1), true or false (2) or several pictures (3). Several pictures
 * runs in MainActivitySeveralPictures, the other two in MainActivity.
 */
public class ChooseGameModeActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportActionBar().hide();
        setContentView(R.layout.activity_choose_game_mode);

        setModeButton(R.id.competitionMultipleChoiceButton, 1, 1);
        setModeButton(R.id.competitionTrueOrFalseButton, 1, 2);
        setModeButton(R.id.competitionSeveralPicturesButton, 1, 3);
        setModeButton(R.id.freeMultipleChoiceButton, 2, 1);
        setModeButton(R.id.freeTrueOrFalseButton, 2, 2);
        setModeButton(R.id.freeSeveralPicturesButton, 2, 3);
    }

    /**
     * The listener captures the two ints when it is set up, so each button keeps its own pair.
     */
    public void setModeButton(int buttonId, final int gameMode, final int questionsMode) {
        findViewById(buttonId).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GameUtils.playSound(1, getApplicationContext());
                GameUtils.gameMode = gameMode;
                GameUtils.questionsMode = questionsMode;
                // Only questionsMode 3 changes the target activity; gameMode never does.
                Class<?> quizActivity = questionsMode == 3 ? MainActivitySeveralPictures.class : MainActivity.class;
                startActivity(new Intent(ChooseGameModeActivity.this, quizActivity));
            }
        });
    }
}
