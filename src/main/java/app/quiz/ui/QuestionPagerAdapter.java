package app.quiz.ui;

import android.database.Cursor;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.meldaria.moviequizgame.GuessImageByLetterActivity;

public class QuestionPagerAdapter extends FragmentStatePagerAdapter {
    /**
     * Not set by the constructor. It must be assigned before the pager asks for getCount.
     */
    public GuessImageByLetterActivity activity;

    @Override
    public int getCount() {
        return activity.questionsInLevel;
    }

    /**
     * Pages count from 0 within the level of the current question: page 1 of level 2 is question
     * 17. The page's fragment plays that question's clip (m_id) and looks it up by its IMDb id.
     */
    @Override
    public Fragment getItem(int position) {
        int pageQuestionNumber = (GameUtils.getPageOfIndex(activity.questionNumber) - 1) * 15 + position + 1;
        Cursor cursor = activity.database.rawQuery("select m_id, m_imdb_id from " + GameUtils.gameCategory
                + " where m_number_in_quiz = ?", new String[]{String.valueOf(pageQuestionNumber)});
        cursor.moveToFirst();
        Bundle arguments = new Bundle();
        arguments.putString("m_id", cursor.getString(0));
        arguments.putString("imdb_id", cursor.getString(1));
        cursor.close();
        QuestionVideoFragment fragment = new QuestionVideoFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    public QuestionPagerAdapter(FragmentManager fm) {
        super(fm);
    }
}
