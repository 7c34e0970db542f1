/*
 * Full-screen viewer that passes the intent's m_id to the shared QuestionImageLoader together with
 * its image view and progress bar, and leaves loading and display to the loader.
 */
package com.meldaria.moviequizgame;

import android.os.Bundle;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;

import app.quiz.ui.QuestionImageLoader;

/**
 * Shows the picture of one question (extra "m_id") over the whole screen, at the size the quiz
 * loads it.
 */
public class ScaledImageViewer extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before setContentView, so the first layout already fills the whole screen.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getSupportActionBar().hide();
        setContentView(R.layout.activity_scaled_image_viewer);

        ImageView imageView = findViewById(R.id.scaledImageView);
        ProgressBar progressBar = findViewById(R.id.scaledImageProgressBar);
        // A missing m_id extra passes null on to the loader.
        QuestionImageLoader.getInstance(getApplicationContext()).loadQuestionImage(
                getIntent().getStringExtra("m_id"), "w780", null, imageView, this,
                progressBar, null, null, null);
    }
}
