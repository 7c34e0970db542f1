/*
 * Looks up the current question's m_url in the table named by GameUtils.gameCategory and opens it
 * with an ACTION_VIEW intent, so the system chooses the app that shows it.
 */
package game;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.view.View;

import app.quiz.ui.GameUtils;

import com.meldaria.moviequizgame.GuessImageByLetterActivity;

/**
 * Opens the article (m_url) about the current question. loadQuestion makes the button clickable
 * only when the row has one.
 */
public class WikiInfoClickListener implements View.OnClickListener {
    public final GuessImageByLetterActivity activity;

    public WikiInfoClickListener(GuessImageByLetterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        GameUtils.playSound(1, activity.getApplicationContext());

        // SQL cannot bind a table name, so gameCategory is joined into the text; only the question
        // number uses a placeholder.
        Cursor cursor = activity.database.rawQuery("select m_url from " + GameUtils.gameCategory
                + " where m_number_in_quiz = ?", new String[]{String.valueOf(activity.questionNumber)});
        // With no row or a null column, url stays null and the click plays only the sound.
        String url = cursor.moveToFirst() ? cursor.getString(0) : null;
        cursor.close();

        if (url != null) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        }
    }
}
