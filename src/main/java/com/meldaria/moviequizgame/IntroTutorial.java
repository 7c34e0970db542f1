/*
 * Tutorial screen with one close button, which plays the click sound and finishes the activity,
 * back to the screen that started it. Nothing is stored here, so the once-only rule is kept by
 * whatever starts this screen.
 */
package com.meldaria.moviequizgame;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import app.quiz.ui.GameUtils;

/**
 * How to play the guess screen, shown once on its first visit.
 */
public class IntroTutorial extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportActionBar().hide();
        setContentView(R.layout.activity_intro_tutorial);

        findViewById(R.id.closeIntroTutorialButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                GameUtils.playSound(1, getApplicationContext());
                finish();
            }
        });
    }
}
