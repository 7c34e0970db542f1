/*
 * Exercises the level list (GameModesActivity) and one level's question grid
 * (QuestionListActivity) through their real list views. Progress is set by writing m_is_guessed
 * straight into the bundled database, and the tests then read counts, percentages, padlocks and
 * started intents from the inflated rows. Every MediaPlayer created is recorded, so a test can
 * check which sound the last click played. By the numbers used here, level 1 holds questions 1-15,
 * level 2 holds 16-30, level 3 holds only 31, and level 3 opens at 20 guessed questions.
 */
package com.meldaria.moviequizgame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.ArrayList;
import java.util.List;

import app.quiz.ui.GameUtils;
import app.quiz.ui.MovieDatabaseHelper;

/** The level list and a level's question list, run through their real views. */
@RunWith(RobolectricTestRunner.class)
public class LevelsJobsTest {
    /**
     * Shadows of every MediaPlayer created during a test, in creation order, so the last entry is
     * the latest sound.
     */
    private final List<ShadowMediaPlayer> sounds = new ArrayList<>();

    @Before
    public void setUp() {
        GameUtils.gameCategory = "Movie";
        // Every source gets empty media info, so creating a player from any resource succeeds.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
        ShadowMediaPlayer.setCreateListener((player, shadow) -> sounds.add(shadow));
    }

    @After
    public void tearDown() {
        // Glide's global state is torn down so image loading does not carry into the next test.
        Glide.tearDown();
    }

    private static void markGuessed(String numbers) {
        // The numbers are pasted into an SQL in (...) list, so they must be a comma-separated list
        // of integers; the update goes straight to moviesclip1.db, which the activities read.
        new MovieDatabaseHelper(RuntimeEnvironment.getApplication(), "moviesclip1.db").getDatabase()
                .execSQL("update Movie set m_is_guessed = 1 where m_number_in_quiz in (" + numbers + ")");
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static ActivityController<GameModesActivity> openLevels() {
        // main_game_mode 1 is the same extra the main menu's new-levels button sends.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GameModesActivity.class).putExtra("main_game_mode", 1);
        ActivityController<GameModesActivity> controller = Robolectric.buildActivity(GameModesActivity.class, intent).setup();
        // Idling lets the list lay out its rows before getChildAt is used.
        shadowOf(Looper.getMainLooper()).idle();
        return controller;
    }

    private static QuestionListActivity openQuestions(int level) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), QuestionListActivity.class).putExtra("level_number", level);
        QuestionListActivity activity = Robolectric.buildActivity(QuestionListActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void levelListShowsProgressOpensOpenLevelsShakesLockedOnesAndCloses() {
        // Five questions are guessed: three in level 1, one in level 2 and one in level 3.
        markGuessed("1, 2, 3, 16, 31");
        GameModesActivity activity = openLevels().get();
        ListView list = activity.findViewById(R.id.levelListListView);

        // The header counts all questions: 5 of 31.
        assertEquals("5/31", text(activity.getWindow().getDecorView(), R.id.currentNumberOfGuessedQuestionsTextView));
        assertEquals(3, list.getCount());
        View level1 = list.getChildAt(0), level2 = list.getChildAt(1), level3 = list.getChildAt(2);
        assertEquals("3/15", text(level1, R.id.numberOfGuessedQuestionsInLevelTextView));
        // 3/15 gives 20%, and 1/15 is 6.67%, which shows as 6%, so the percentage is rounded down.
        assertEquals("20%", text(level1, R.id.percentageOfGuessedQuestionsInLevelTextView));
        assertEquals("1/15", text(level2, R.id.numberOfGuessedQuestionsInLevelTextView));
        assertEquals("6%", text(level2, R.id.percentageOfGuessedQuestionsInLevelTextView));
        assertEquals(View.GONE, level2.findViewById(R.id.padlockLevelImageView).getVisibility());
        // Levels 1-2 are free; level 3 needs 20 guessed questions, 5 are guessed.
        assertEquals(View.VISIBLE, level3.findViewById(R.id.padlockLevelImageView).getVisibility());
        // A locked level hides its progress and shows how many guesses are missing: 20 - 5 = 15.
        assertEquals(View.GONE, level3.findViewById(R.id.progressInLevelLinearLayout).getVisibility());
        assertEquals("Guess 15 more questions to unlock", text(level3, R.id.levelBlockedNowTextView));

        View lockedCard = level3.findViewById(R.id.levelCardLinearLayout);
        // Clicking a locked card shakes it, plays the wrong sound and starts nothing.
        lockedCard.performClick();
        assertNotNull(lockedCard.getAnimation());
        assertEquals(R.raw.wrong, sounds.get(sounds.size() - 1).getSourceResId());
        assertNull(shadowOf(activity).getNextStartedActivity());

        // An open card starts the question list with its 1-based level number.
        level2.findViewById(R.id.levelCardLinearLayout).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(QuestionListActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(2, started.getIntExtra("level_number", 0));

        activity.findViewById(R.id.backToMainMenuImageButton).performClick();
        assertTrue(activity.isFinishing());
    }

    /**
     * The w320dp-h200dp screen is short enough for the list to scroll, so selection 1 really moves
     * the first visible row.
     */
    @Test
    @Config(qualifiers = "w320dp-h200dp")
    public void levelListKeepsItsScrollPositionAndRereadsProgressOnResume() {
        ActivityController<GameModesActivity> controller = openLevels();
        ListView list = controller.get().findViewById(R.id.levelListListView);
        list.setSelection(1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, list.getFirstVisiblePosition());

        // Questions 16 and 17 are marked while the activity is stopped. After restart the first
        // visible row is still level 2 and shows 2/15, so progress is read again on resume without
        // losing the scroll.
        controller.pause().stop();
        markGuessed("16, 17");
        controller.restart().start().resume();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, list.getFirstVisiblePosition());
        assertEquals("2/15", text(list.getChildAt(0), R.id.numberOfGuessedQuestionsInLevelTextView));
    }

    @Test
    public void questionListShowsTheLevelOpensAQuestionAndMovesOnlyToOpenLevelsInRange() {
        markGuessed("16");
        // Level 2's 15 questions show three to a row in 5 rows; row 0 holds questions 16, 17 and
        // 18.
        QuestionListActivity activity = openQuestions(2);
        ListView list = activity.questionListView;

        assertEquals(5, list.getCount());
        View row = list.getChildAt(0);
        ImageView guessed = row.findViewById(R.id.question1InListRowDetailsImageView);
        ImageView open = row.findViewById(R.id.question2InListRowDetailsImageView);
        // Guessed question 16 shows its image unfiltered with a check mark; unguessed 17 is
        // color-filtered without one.
        assertNull(guessed.getColorFilter());
        assertEquals(View.VISIBLE, row.findViewById(R.id.checkImage1InListRowDetailsImageView).getVisibility());
        assertNotNull(open.getColorFilter());
        assertEquals(View.GONE, row.findViewById(R.id.checkImage2InListRowDetailsImageView).getVisibility());

        // Tapping a question starts the guessing screen with the question number as a String
        // extra.
        open.performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(GuessImageByLetterActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("17", started.getStringExtra("question_number"));

        // Level 3 is locked with 1 guessed question.
        activity.nextLevelButton.performClick();
        // The level stays 2, the button shakes and the wrong sound plays.
        assertEquals(2, activity.levelNumber);
        assertNotNull(activity.nextLevelButton.getAnimation());
        assertEquals(R.raw.wrong, sounds.get(sounds.size() - 1).getSourceResId());

        // Moving back to level 1 is allowed and shows no animation; pressing again at level 1
        // would leave the range, so the level stays 1 and the button shakes.
        activity.previousLevelButton.performClick();
        assertEquals("Level 1", activity.levelNameTextView.getText().toString());
        assertNull(activity.previousLevelButton.getAnimation());
        activity.previousLevelButton.performClick();
        assertEquals(1, activity.levelNumber);
        assertNotNull(activity.previousLevelButton.getAnimation());
    }

    @Test
    public void anUnlockedShortLastLevelGivesAShortRowAndReloadHidesTheButton() {
        // 20 guessed questions unlock level 3.
        markGuessed("1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17, 18, 19, 20");
        QuestionListActivity activity = openQuestions(2);

        // The short level 3 has one question, so there is one row with only its first image
        // visible.
        activity.nextLevelButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, activity.levelNumber);
        assertEquals(1, activity.questionListView.getCount());
        View row = activity.questionListView.getChildAt(0);
        assertEquals(View.VISIBLE, row.findViewById(R.id.question1InListRowDetailsImageView).getVisibility());
        assertEquals(View.GONE, row.findViewById(R.id.question2InListRowDetailsImageView).getVisibility());
        assertEquals(View.GONE, row.findViewById(R.id.question3InListRowDetailsImageView).getVisibility());

        // The reload button is shown first; a click hides it and sets a new adapter that still has
        // one row.
        activity.reloadButton.show();
        shadowOf(Looper.getMainLooper()).idle();
        ListAdapter before = activity.questionListView.getAdapter();
        activity.reloadButton.performClick();
        assertTrue(activity.reloadButton.isOrWillBeHidden());
        assertNotSame(before, activity.questionListView.getAdapter());
        assertEquals(1, activity.questionListView.getCount());
    }
}
