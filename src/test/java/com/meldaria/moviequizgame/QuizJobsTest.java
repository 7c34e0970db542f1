/*
 * Robolectric tests that play the quiz modes, their result dialogs and the settings screen through
 * real clicks, the main looper clock and the Games leaderboard hooks. Tests choose a mode through
 * the static GameUtils.gameMode and questionsMode, start the quiz activity with startQuiz, and
 * then find answer buttons by the id each button keeps in its hint. idleFor moves the looper
 * clock, which drives the 60-second timer and the pause before the next question. Picture tests
 * start ContentServer and use waitFor, because Glide delivers on its own threads. setUp and
 * tearDown reset purchases, Games, the image loader singleton, the server, Glide and the two mode
 * statics.
 */
package com.meldaria.moviequizgame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.os.Looper;
import android.os.Vibrator;
import android.preference.ListPreference;
import android.preference.PreferenceFragment;
import android.preference.PreferenceManager;
import android.view.Menu;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import com.bumptech.glide.Glide;
import com.google.android.gms.games.Games;
import com.revenuecat.purchases.Purchases;
import com.revenuecat.purchases.PurchasesConfiguration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.quiz.ui.GameUtils;
import app.quiz.ui.QuestionImageLoader;
import content.ContentServer;

/** The quiz modes, their results and the settings, run as a player does. */
@RunWith(RobolectricTestRunner.class)
public class QuizJobsTest {
    /**
     * The application context used for preferences, string lookups and the Games sign-in hooks.
     */
    private final Context ctx = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        Purchases.resetForTest();
        Purchases.configure(new PurchasesConfiguration.Builder(ctx, "key").build());
        Games.resetForTest();
        GameUtils.gameCategory = "Movie";
        // Dropping the loader singleton makes each test create its own loader, so none reuses one
        // built for a previous test's activity.
        QuestionImageLoader.instance = null;
    }

    @After
    public void tearDown() {
        Games.signOutForTest(ctx);
        ContentServer.stop();
        Glide.tearDown();
        // Restores both modes to 1, because several tests set them directly and the statics
        // outlive a test.
        GameUtils.gameMode = 1;
        GameUtils.questionsMode = 1;
    }

    @Test
    public void chooseGameModeSetsBothModesAndStartsTheQuizScreen() {
        ChooseGameModeActivity activity = Robolectric.buildActivity(ChooseGameModeActivity.class).setup().get();
        // Each row holds a button id, the gameMode it should set (1 for competition, 2 for free)
        // and the questionsMode (1 multiple choice, 2 true or false, 3 several pictures).
        int[][] buttons = {{R.id.competitionMultipleChoiceButton, 1, 1}, {R.id.competitionTrueOrFalseButton, 1, 2},
                {R.id.competitionSeveralPicturesButton, 1, 3}, {R.id.freeMultipleChoiceButton, 2, 1},
                {R.id.freeTrueOrFalseButton, 2, 2}, {R.id.freeSeveralPicturesButton, 2, 3}};
        for (int[] button : buttons) {
            activity.findViewById(button[0]).performClick();
            assertEquals(button[1], GameUtils.gameMode);
            assertEquals(button[2], GameUtils.questionsMode);
            // Only questionsMode 3 starts the several-pictures activity; the other two start
            // MainActivity.
            Class<?> quiz = button[2] == 3 ? MainActivitySeveralPictures.class : MainActivity.class;
            assertEquals(quiz.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void competitionScoresEachAnswerAndSubmitsThePointsWhenTimeRunsOut() {
        Games.signInForTest(ctx);
        QuizFragment quiz = startQuiz(1, 1);
        // A 60-step timer bar, nine answer buttons and exactly one holding the right id.
        assertEquals(60, quiz.timerBar.getMax());
        assertEquals(9, buttons(quiz.answerRows).size());
        assertEquals(1, count(quiz.answerRows, quiz.correctId));

        answer(quiz.answerRows, quiz.correctId, true).performClick();
        assertEquals("+100", quiz.pointsView.getText().toString());
        // 500 ms is enough for the next question to load, so the number shows question 2.
        idleFor(500);
        assertEquals(ctx.getString(R.string.question_competitive, 2), quiz.questionNumberView.getText().toString());
        Button right = answer(quiz.answerRows, quiz.correctId, true);
        Button wrong = answer(quiz.answerRows, quiz.correctId, false);
        wrong.performClick();
        // A wrong choice costs 60, so 100 - 60 leaves the score of 40. The right button is
        // highlighted as correct at the same time.
        assertEquals("-60", quiz.pointsView.getText().toString());
        assertEquals(ctx.getColor(R.color.correct_answer), cornerPixel(right));
        assertEquals(ctx.getColor(R.color.incorrect_answer), cornerPixel(wrong));
        assertEquals(ctx.getString(R.string.current_score, 40), quiz.currentScoreView.getText().toString());

        // Moving 61 s past the start ends the round: all buttons are disabled, the dialog shows 40
        // and exactly that score goes to the guess-the-movie leaderboard.
        idleFor(61000);
        assertTrue(buttons(quiz.answerRows).stream().noneMatch(View::isEnabled));
        assertEquals(ctx.getString(R.string.results_competitive, 40), dialogMessage());
        assertEquals(List.of(40L), Games.getSubmittedScoresForTest(ctx.getString(R.string.leaderboard_guess_the_movie)));
    }

    @Test
    public void trueOrFalseCompetitionTakesEightyForAWrongAnswerAndUsesItsOwnLeaderboard() {
        Games.signInForTest(ctx);
        QuizFragment quiz = startQuiz(1, 2);
        assertEquals(2, buttons(quiz.answerRows).size());
        // True or false costs 80 for a wrong answer. One right answer at +100 then brings -80 up
        // to the submitted 20.
        answer(quiz.answerRows, quiz.correctId, false).performClick();
        assertEquals(ctx.getString(R.string.current_score, -80), quiz.currentScoreView.getText().toString());
        idleFor(500);
        answer(quiz.answerRows, quiz.correctId, true).performClick();
        idleFor(61000);
        assertEquals(List.of(20L), Games.getSubmittedScoresForTest(ctx.getString(R.string.leaderboard_true_or_false)));
        // The score goes only to the true-or-false leaderboard.
        assertTrue(Games.getSubmittedScoresForTest(ctx.getString(R.string.leaderboard_guess_the_movie)).isEmpty());
    }

    @Test
    public void freeModeDisablesAWrongChoiceShowsTheResultsAndPlaysAgain() {
        // Five questions and six choices, written before the quiz starts so it reads them.
        prefs().edit().putString("pref_numberOfQuestionsFreeMode", "5").putString("pref_numberOfChoices", "6").commit();
        QuizFragment quiz = startQuiz(2, 1);
        assertEquals(View.GONE, quiz.timerBar.getVisibility());
        assertEquals(6, buttons(quiz.answerRows).size());
        assertEquals(ctx.getString(R.string.question, 1, 5), quiz.questionNumberView.getText().toString());

        Button wrong = answer(quiz.answerRows, quiz.correctId, false);
        wrong.performClick();
        // In free mode a wrong pick disables only that button and the same question stays open.
        assertFalse(wrong.isEnabled());
        for (int i = 0; i < 5; i++) {
            answer(quiz.answerRows, quiz.correctId, true).performClick();
            idleFor(1000);
        }
        // Five right answers out of six clicks gives the arguments 6 and 500.0 / 6, about 83.3,
        // that is 5 × 100 / 6.
        assertEquals(ctx.getString(R.string.results, 6, 500.0 / 6), dialogMessage());

        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The positive button restarts the quiz. After the looper runs, the quiz is back at
        // question 1 of 5 with no correct answers and all buttons enabled.
        idleFor(0);
        assertEquals(ctx.getString(R.string.question, 1, 5), quiz.questionNumberView.getText().toString());
        assertEquals(0, quiz.correctCount);
        assertTrue(buttons(quiz.answerRows).stream().allMatch(View::isEnabled));
    }

    @Test
    public void freeTrueOrFalseEndsAQuestionOnAWrongAnswerWaitsItsPauseAndGoesBackToTheMenu() {
        prefs().edit().putString("pref_numberOfQuestionsFreeMode", "5")
                .putString("pref_stopTimeBeforeLoadingNextQuestionYesNoGameMode", "3000").commit();
        QuizFragment quiz = startQuiz(2, 2);
        for (int i = 0; i < 5; i++) {
            String asked = quiz.correctId;
            answer(quiz.answerRows, asked, i == 0).performClick();
            // Any answer in this mode closes the question: both buttons are disabled.
            assertTrue(buttons(quiz.answerRows).stream().noneMatch(View::isEnabled));
            idleFor(2999);
            // At 2999 ms the same question is still shown, and one more millisecond loads the
            // next, which proves the pause is exactly 3000.
            assertEquals(asked, quiz.correctId);
            idleFor(1);
        }
        // Only the first answer was right, so the results read 1 of 5. The neutral button then
        // finishes the activity.
        assertEquals(ctx.getString(R.string.results_yes_no, 1, 5), dialogMessage());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        idleFor(0);
        assertTrue(quiz.getActivity().isFinishing());
    }

    @Test
    public void freeModeActionBarHasUpNavigationAndTheMenuOnAPortraitScreen() {
        QuizFragment quiz = startQuiz(2, 1);
        MainActivity activity = (MainActivity) quiz.getActivity();
        assertTrue((activity.getSupportActionBar().getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0);
        Toolbar toolbar = activity.findViewById(androidx.appcompat.R.id.action_bar);
        Menu menu = toolbar.getMenu();
        // Portrait free mode shows three menu items: settings, reset and share.
        assertEquals(3, menu.size());

        menu.performIdentifierAction(R.id.action_settings, 0);
        assertEquals(SettingsActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        Button wrong = answer(quiz.answerRows, quiz.correctId, false);
        wrong.performClick();
        menu.performIdentifierAction(R.id.action_reset_quiz, 0);
        // Reset clears the answered count and re-enables the button that the wrong pick disabled.
        assertEquals(0, quiz.answeredCount);
        assertTrue(buttons(quiz.answerRows).stream().allMatch(View::isEnabled));
        menu.performIdentifierAction(R.id.action_share_applink, 0);
        // The started intent carries the share intent as EXTRA_INTENT, and that inner intent holds
        // the share text.
        Intent share = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(ctx.getString(R.string.share_text), share.getStringExtra(Intent.EXTRA_TEXT));

        // The toolbar's ImageButton is the up button; clicking it finishes the activity.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                toolbar.getChildAt(i).performClick();
            }
        }
        assertTrue(activity.isFinishing());
    }

    @Test
    @Config(qualifiers = "land")
    public void freeModeShowsNoMenuOnALandscapeScreen() {
        MainActivity activity = (MainActivity) startQuiz(2, 1).getActivity();
        // In landscape the toolbar menu is empty.
        assertEquals(0, ((Toolbar) activity.findViewById(androidx.appcompat.R.id.action_bar)).getMenu().size());
    }

    @Test
    public void severalPicturesOpensQuartersOnTapAndScoresByPiecesOnTheArcadeBoard() throws Exception {
        ContentServer.start();
        Games.signInForTest(ctx);
        GameUtils.gameMode = 1;
        GameUtils.questionsMode = 3;
        MainActivitySeveralPictures activity = Robolectric.buildActivity(MainActivitySeveralPictures.class).setup().get();
        QuizFragmentSeveralPictures quiz = (QuizFragmentSeveralPictures) activity.getFragmentManager()
                .findFragmentById(R.id.quizFragmentSeveralPictures);
        // Before the picture arrives there is no enabled answer button, so answer returns null.
        assertNull(answer(quiz.answerRows, quiz.correctId, true));
        // Waits until the picture is shown and the fourth quarter is enabled, which means loading
        // has finished.
        waitFor(() -> quiz.currentQuestionImage.getDrawable() != null && quiz.partImageView4.isEnabled());

        Object closed = quiz.partImageView1.getDrawable();
        quiz.partImageView1.performClick();
        quiz.partImageView2.performClick();
        // Tapping a quarter changes its drawable and disables it, while the untouched third
        // quarter stays enabled.
        assertNotEquals(closed, quiz.partImageView1.getDrawable());
        assertFalse(quiz.partImageView1.isEnabled());
        assertTrue(quiz.partImageView3.isEnabled());
        answer(quiz.answerRows, quiz.correctId, true).performClick();
        // With two quarters opened, the right answer scores +60, which is then the result and the
        // arcade leaderboard score.
        assertEquals("+60", quiz.pointsTextView.getText().toString());

        idleFor(61000);
        assertEquals(ctx.getString(R.string.results_competitive, 60), dialogMessage());
        assertEquals(List.of(60L), Games.getSubmittedScoresForTest(ctx.getString(R.string.leaderboard_arcade)));
    }

    @Test
    public void severalPicturesDeliversTheResultsAndTheScoreWhenTimeRunsOutInTheBackground() {
        Games.signInForTest(ctx);
        GameUtils.gameMode = 1;
        GameUtils.questionsMode = 3;
        ActivityController<MainActivitySeveralPictures> screen = Robolectric.buildActivity(MainActivitySeveralPictures.class).setup();
        // Saving state after stop puts the activity in the background before the timer runs out.
        screen.pause().stop().saveInstanceState(new Bundle());
        idleFor(61000);
        // Coming back shows the results with 0 and submits 0 to the arcade board, so the time-out
        // ran while the activity was stopped.
        screen.restart().resume();
        assertEquals(ctx.getString(R.string.results_competitive, 0), dialogMessage());
        assertEquals(List.of(0L), Games.getSubmittedScoresForTest(ctx.getString(R.string.leaderboard_arcade)));
    }

    @Test
    public void leavingSeveralPicturesBeforeItsPictureArrivesDropsTheLoad() throws Exception {
        ContentServer.start();
        GameUtils.gameMode = 1;
        GameUtils.questionsMode = 3;
        Robolectric.buildActivity(MainActivitySeveralPictures.class).setup().pause().stop().destroy();
        // Keeps running looper tasks for three seconds of real time, with short sleeps so other
        // threads can post. There is no assertion, so the test passes when nothing fails after the
        // activity is destroyed.
        long end = System.currentTimeMillis() + 3000;
        while (System.currentTimeMillis() < end) {
            idleFor(100);
            Thread.sleep(20);
        }
    }

    @Test
    public void tappingTheLoadedPictureInFreeModeOpensTheScaledViewerForItsQuestion() throws Exception {
        ContentServer.start();
        QuizFragment quiz = startQuiz(2, 1);
        quiz.signImageView.performClick();
        // A tap before the picture is loaded starts nothing.
        assertNull(shadowOf(quiz.getActivity()).getNextStartedActivity());
        waitFor(() -> quiz.signImageView.getDrawable() != null);

        quiz.signImageView.performClick();
        Intent viewer = shadowOf(quiz.getActivity()).getNextStartedActivity();
        assertEquals(ScaledImageViewer.class.getName(), viewer.getComponent().getClassName());
        // The viewer receives the current question's id as the m_id extra and loads a picture for
        // it.
        assertEquals(quiz.correctId, viewer.getStringExtra("m_id"));
        ImageView image = Robolectric.buildActivity(ScaledImageViewer.class, viewer).setup().get()
                .findViewById(R.id.scaledImageView);
        waitFor(() -> image.getDrawable() != null);
    }

    @Test
    public void settingsChangeTheCountsTheLanguageAndThePauseTheQuizReads() {
        QuizFragment quiz = startQuiz(2, 1);
        PreferenceFragment settings = (PreferenceFragment) Robolectric.buildActivity(SettingsActivity.class).setup().get()
                .getFragmentManager().findFragmentById(android.R.id.content);

        ((ListPreference) settings.findPreference("pref_numberOfQuestionsFreeMode")).setValue("20");
        ((ListPreference) settings.findPreference("pref_numberOfChoices")).setValue("3");
        ((ListPreference) settings.findPreference("pref_questionsLanguages")).setValue("ru");
        ((ListPreference) settings.findPreference("pref_stopTimeBeforeLoadingNextQuestionClassicGameMode")).setValue("3000");
        idleFor(0);
        // Changing the settings restarts the quiz with a toast. The quiz then reads 20 questions,
        // 3 choices and the Russian names.
        assertTrue(ShadowToast.showedToast(ctx.getString(R.string.restarting_quiz)));
        assertEquals(ctx.getString(R.string.question, 1, 20), quiz.questionNumberView.getText().toString());
        assertEquals(3, buttons(quiz.answerRows).size());
        for (Button button : buttons(quiz.answerRows)) {
            // Each button's hint is a movie id, and its text must equal that row's m_name_ru.
            try (Cursor row = quiz.database.rawQuery("select m_name_ru from Movie where m_id = ?",
                    new String[]{button.getHint().toString()})) {
                row.moveToFirst();
                assertEquals(row.getString(0), button.getText().toString());
            }
        }

        String asked = quiz.correctId;
        answer(quiz.answerRows, asked, true).performClick();
        // The classic pause of 3000 ms keeps the question at 2999 ms and moves to question 2 of 20
        // one millisecond later.
        idleFor(2999);
        assertEquals(asked, quiz.correctId);
        idleFor(1);
        assertEquals(ctx.getString(R.string.question, 2, 20), quiz.questionNumberView.getText().toString());
    }

    @Test
    public void vibrationOffKeepsARightGuessStill() {
        PreferenceFragment settings = (PreferenceFragment) Robolectric.buildActivity(SettingsActivity.class).setup().get()
                .getFragmentManager().findFragmentById(android.R.id.content);
        ((ListPreference) settings.findPreference("pref_vibrateMode")).setValue("off");
        GuessImageByLetterActivity guess = Robolectric.buildActivity(GuessImageByLetterActivity.class,
                new Intent().putExtra("question_number", "1")).setup().get();
        // Spells the answer without spaces, each time clicking the first visible button that shows
        // the letter.
        for (char letter : guess.answer.replace(" ", "").toCharArray()) {
            for (Button button : guess.letterButtons) {
                if (button.getVisibility() == View.VISIBLE && button.getText().toString().equals(String.valueOf(letter))) {
                    button.performClick();
                    break;
                }
            }
        }
        // guessState 1 after a full correct spelling, and with vibration off the vibrator is not
        // running.
        assertEquals(1, guess.guessState);
        assertFalse(shadowOf((Vibrator) guess.getSystemService(Context.VIBRATOR_SERVICE)).isVibrating());
    }

    private QuizFragment startQuiz(int gameMode, int questionsMode) {
        // Set before the activity is built, so they are already in place when the quiz is created.
        GameUtils.gameMode = gameMode;
        GameUtils.questionsMode = questionsMode;
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idleFor(0);
        return (QuizFragment) activity.getFragmentManager().findFragmentById(R.id.quizFragment);
    }

    private android.content.SharedPreferences prefs() {
        return PreferenceManager.getDefaultSharedPreferences(ctx);
    }

    /** The visible answer buttons of the rows. */
    private static List<Button> buttons(android.widget.LinearLayout[] rows) {
        List<Button> visible = new ArrayList<>();
        for (android.widget.LinearLayout row : rows) {
            // The loop condition skips every button of a hidden row, as well as hidden buttons in
            // visible rows.
            for (int i = 0; row.getVisibility() == View.VISIBLE && i < row.getChildCount(); i++) {
                if (row.getChildAt(i).getVisibility() == View.VISIBLE) {
                    visible.add((Button) row.getChildAt(i));
                }
            }
        }
        return visible;
    }

    private static long count(android.widget.LinearLayout[] rows, String id) {
        // String.valueOf turns a missing hint into "null", so a button without a hint never
        // matches a real id.
        return buttons(rows).stream().filter(b -> id.equals(String.valueOf(b.getHint()))).count();
    }

    /** An enabled visible button holding the right answer, or a wrong one; null if none. */
    private static Button answer(android.widget.LinearLayout[] rows, String correctId, boolean right) {
        for (Button button : buttons(rows)) {
            // Disabled buttons are skipped, so after a wrong free-mode pick the next call finds a
            // different wrong button or the right one.
            if (button.isEnabled() && correctId.equals(String.valueOf(button.getHint())) == right) {
                return button;
            }
        }
        return null;
    }

    /** The colour the button draws just inside its top left corner. */
    private static int cornerPixel(View button) {
        // The button must already be laid out, because createBitmap rejects a zero width or
        // height.
        Bitmap bitmap = Bitmap.createBitmap(button.getWidth(), button.getHeight(), Bitmap.Config.ARGB_8888);
        button.draw(new Canvas(bitmap));
        return bitmap.getPixel(2, 2);
    }

    private static String dialogMessage() {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Fails the test when no dialog has been shown, instead of throwing later.
        assertNotNull(dialog);
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    private static void idleFor(long millis) {
        // Moves the looper clock forward by millis and runs every task that becomes due; 0 runs
        // only the tasks already due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Glide answers on its own threads: idles the main looper until the condition holds. */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Gives up after 10 s, sleeping 20 ms between idles so Glide's threads can post their
        // results.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }
}
