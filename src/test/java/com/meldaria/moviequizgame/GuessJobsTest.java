/*
 * Drives the letter-guessing screen end to end under Robolectric. Each test opens
 * GuessImageByLetterActivity for a bundled question number, taps letter and hint buttons, then
 * reads the answer cells, the dealt buttons, the stored coin balance and the Movie table. The
 * helpers turn the board into strings, so one assertion covers a whole row, and open always idles
 * the main looper so posted work has run before anything is checked. Every test starts from
 * setUp's 100 coins with the intro tutorial marked as seen. State a test saves is checked by
 * opening the same question again.
 */
package com.meldaria.moviequizgame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Looper;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.revenuecat.purchases.Purchases;
import com.revenuecat.purchases.PurchasesConfiguration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Arrays;

import app.quiz.ui.GameUtils;

/**
 * Guess by letters and its hints (GuessImageByLetterActivity), on the bundled questions.
 */
@RunWith(RobolectricTestRunner.class)
public class GuessJobsTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // These are static fields, so they are set before every test rather than relying on what
        // an earlier test left in them.
        GameUtils.gameMode = 1;
        GameUtils.gameCategory = "Movie";
        // Purchases is reset and configured again so each test starts from a fresh shared
        // instance.
        Purchases.resetForTest();
        Purchases.configure(new PurchasesConfiguration.Builder(context, "key").build());
        // 100 coins is the baseline every coin assertion counts from; for example, a right answer
        // leaves 110. The tutorial flag keeps open from starting IntroTutorial, and commit writes
        // synchronously so the activity sees both values when it is created.
        prefs().edit().putInt("moviequizgameusercoins", 100)
                .putBoolean("moviequizgameuserwasshowintrotutorial", true).commit();
    }

    /**
     * The same preference file and keys the activity keeps coins and flags in; the tests read and
     * write it directly.
     */
    private SharedPreferences prefs() {
        return context.getSharedPreferences("moviequizgamesharedpreferences", Context.MODE_PRIVATE);
    }

    private GuessImageByLetterActivity open(String questionNumber) {
        // question_number travels as a String extra, not an int.
        Intent intent = new Intent(context, GuessImageByLetterActivity.class).putExtra("question_number", questionNumber);
        GuessImageByLetterActivity activity = Robolectric.buildActivity(GuessImageByLetterActivity.class, intent).setup().get();
        // Idling runs the messages posted during creation, so the board is complete before any
        // assertion.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** Taps, for each letter, the first visible button that shows it. */
    private static void tap(GuessImageByLetterActivity activity, String letters) {
        for (char letter : letters.toCharArray()) {
            Button found = null;
            for (Button button : activity.letterButtons) {
                // found == null keeps the first match, so with duplicate letters the leftmost
                // visible button is used; used buttons are no longer VISIBLE and are skipped.
                if (found == null && button.getVisibility() == View.VISIBLE && button.getText().toString().equals(String.valueOf(letter))) {
                    found = button;
                }
            }
            // If no visible button shows the letter, found stays null and the test fails here with
            // a NullPointerException.
            found.performClick();
        }
    }

    /** The visible cells: "_" an empty cell to fill, "|" an empty break cell. */
    private static String cells(GuessImageByLetterActivity activity) {
        StringBuilder text = new StringBuilder();
        for (TextView cell : activity.letterViews) {
            // Cells past the answer are not visible, so the first hidden cell ends the string.
            if (cell.getVisibility() != View.VISIBLE) {
                break;
            }
            String letter = cell.getText().toString();
            // A filled cell gives its own text, which also covers space and row-break cells; an
            // empty clickable cell gives "_" and an empty cell that cannot be clicked gives "|".
            text.append(!letter.isEmpty() ? letter : cell.isClickable() ? "_" : "|");
        }
        return text.toString();
    }

    /** The dealt buttons: a letter when visible, "." when used. */
    private static String buttons(GuessImageByLetterActivity activity) {
        StringBuilder text = new StringBuilder();
        for (Button button : activity.letterButtons) {
            // GONE buttons are not part of the deal and are left out, while INVISIBLE ones were
            // used and show as "."; the string's length is the number dealt, e.g. 14 for question
            // 8.
            if (button.getVisibility() != View.GONE) {
                text.append(button.getVisibility() == View.VISIBLE ? button.getText() : ".");
            }
        }
        return text.toString();
    }

    private static String sortedLetters(String text) {
        // Dots and spaces are dropped and the rest is sorted, so two strings compare as letter
        // multisets whatever the button order.
        char[] letters = text.replaceAll("[ .]", "").toCharArray();
        Arrays.sort(letters);
        return new String(letters);
    }

    private int coins() {
        // -1 marks a missing balance, which no test expects to see.
        return prefs().getInt("moviequizgameusercoins", -1);
    }

    private static String latestDialogText(int viewId) {
        // Reads a TextView from the most recently shown dialog; the cast fails if that dialog has
        // no such view.
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(viewId)).getText().toString();
    }

    private static void takeHint(View hintButton) {
        // Taking a hint has two steps: the hint button opens a confirmation dialog, and only its
        // confirmation button applies the hint.
        hintButton.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.hintConfirmationButton).performClick();
    }

    @Test
    public void guessByLettersKeepsTheStateAndPaysForTheRightAnswer() {
        // Without the seen flag the first open starts IntroTutorial; the second open starts
        // nothing, so the flag has been stored by then.
        prefs().edit().remove("moviequizgameuserwasshowintrotutorial").commit();
        GuessImageByLetterActivity first = open("8");
        assertEquals(IntroTutorial.class.getName(), shadowOf(first).getNextStartedActivity().getComponent().getClassName());
        // Question 8 has a three-letter word, a space cell and a six-letter word; the space cell
        // at index 3 cannot be clicked.
        assertEquals("___ ______", cells(first));
        assertFalse(first.letterViews[3].isClickable());
        assertEquals(14, buttons(first).length());

        // THEM fills cells 0-2, skips the space and puts M in cell 4; clicking cell 1 then takes
        // the H back, leaving T_E M_____.
        tap(first, "THEM");
        first.letterViews[1].performClick();
        assertEquals("T_E M_____", cells(first));

        // A new activity on the same question restores both the partly filled cells and the exact
        // button deal.
        GuessImageByLetterActivity activity = open("8");
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals("T_E M_____", cells(activity));
        assertEquals(buttons(first), buttons(activity));

        // H goes into the empty cell 1 first, then ATRIX fills the rest of the second word and
        // completes the answer.
        tap(activity, "HATRIX");
        assertEquals(1, activity.guessState);
        // A right answer pays 10, so 100 becomes 110, and the caption shows the same +10.
        assertEquals(110, coins());
        assertEquals(activity.getString(R.string.correct_answer) + " +10", activity.correctCaptionView.getText().toString());
        assertFalse(activity.konfettiManager.konfettiView.getActiveSystems().isEmpty());
        assertEquals(40, shadowOf((Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds());
        // The guess is also stored in the Movie table's m_is_guessed column.
        Cursor cursor = activity.database.rawQuery("select m_is_guessed from Movie where m_number_in_quiz = 8", null);
        cursor.moveToFirst();
        assertEquals(1, cursor.getInt(0));
        cursor.close();

        // After the next button, a second of looper time lets the pager move; page index 8 is
        // question 9, whose board has seven empty cells.
        activity.findViewById(R.id.nextQuestionButton).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(8, activity.imagePager.getCurrentItem());
        assertEquals(9, activity.questionNumber);
        assertEquals("_______", cells(activity));
    }

    @Test
    public void aSplitWordBreaksTheRowAndRussianAnswersGetCyrillicLetters() {
        // In the English name of question 1, the ↴ cells break the answer into three rows.
        assertEquals("___ _____↴____ ____↴______", cells(open("1")));

        // With the questions language set to ru, the activity builds the board from m_name_ru.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString("pref_questionsLanguages", "ru").commit();
        // Latin O and E in a Russian name: the cells and buttons must still be Cyrillic.
        open("1").database.execSQL("update Movie set m_name_ru = ? where m_number_in_quiz = 1", new Object[]{"Побег из ШOУШEнка"});
        GuessImageByLetterActivity activity = open("1");
        // The Russian name gives words of 5, 2 and 8 letters, with an empty unclickable cell
        // before the last word.
        assertEquals("_____ __ |________", cells(activity));
        // All 21 dealt buttons must come from the Cyrillic capital range, so no Latin O or E is
        // offered.
        assertTrue(buttons(activity).matches("[\u0401\u0410-\u042f]{21}"));
        // Tapping only Cyrillic letters solves the question, which shows that the Latin O and E in
        // the stored name were matched as their Cyrillic look-alikes.
        tap(activity, "\u041f\u041e\u0411\u0415\u0413\u0418\u0417\u0428\u041e\u0423\u0428\u0415\u041d\u041a\u0410");
        assertEquals(1, activity.guessState);
    }

    @Test
    public void aWrongFullAnswerShakesAndPaysNothing() {
        // JAW fills the first three cells. The last letter is the first visible button that is not
        // S, so the full answer is always wrong.
        GuessImageByLetterActivity activity = open("11");
        tap(activity, "JAW");
        String wrong = buttons(activity).replaceAll("[.S]", "").substring(0, 1);
        tap(activity, wrong);
        assertEquals("JAW" + wrong, cells(activity));
        // A wrong full answer leaves guessState at 0, shakes the image pager and keeps the balance
        // at 100.
        assertEquals(0, activity.guessState);
        assertSame(activity.shakeAnimation, activity.imagePager.getAnimation());
        assertEquals(100, coins());
    }

    @Test
    public void levelUnlockAndGameEndAnswersShowTheirDialogsAndBonuses() {
        GuessImageByLetterActivity activity = open("15");
        // With questions 1-14 guessed, answering 15 completes level 1: 100 + 10 for the answer +
        // 30 more with the level-completed dialog gives 140.
        activity.database.execSQL("update Movie set m_is_guessed = 1 where m_number_in_quiz < 15");
        tap(activity, "STARWARS");
        assertEquals(140, coins());
        assertEquals(activity.getString(R.string.the_level_completed), latestDialogText(R.id.informationDialogTitleTextView));

        // With 16-19 also guessed, question 20 brings the total to 20 guessed, which unlocks a
        // level; it pays only the answer's 10 (140 to 150).
        activity.database.execSQL("update Movie set m_is_guessed = 1 where m_number_in_quiz between 16 and 19");
        tap(activity = open("20"), "TERMINATOR2");
        assertEquals(150, coins());
        assertEquals(activity.getString(R.string.new_level_has_been_unlocked), latestDialogText(R.id.informationDialogTextTextView));

        // Above 700 coins a complete level pays no bonus.
        prefs().edit().putInt("moviequizgameusercoins", 800).commit();
        // Starting from 800, completing level 2 with question 30 pays only the answer's 10, giving
        // 810.
        activity.database.execSQL("update Movie set m_is_guessed = 1 where m_number_in_quiz between 21 and 29");
        tap(activity = open("30"), "THEGREENMILE");
        assertEquals(810, coins());
        assertEquals(activity.getString(R.string.super_), latestDialogText(R.id.informationDialogTitleTextView));

        // Question 31 is the last one: 810 + 10 + 400 gives 1220 with the game-over message, and
        // the next button then finishes the activity instead of moving on.
        tap(activity = open("31"), "AMELIE");
        assertEquals(1220, coins());
        assertEquals(activity.getString(R.string.the_game_is_completely_over_thank_you), latestDialogText(R.id.informationDialogTextTextView));
        activity.findViewById(R.id.nextQuestionButton).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void hintsAreConfirmedChargedUsedOnceAndKept() {
        // Three hints on question 26, starting from 100 coins: removing wrong letters costs 20 (to
        // 80), opening the first word costs 40 (to 40) and opening one letter costs 10 (to 30).
        GuessImageByLetterActivity activity = open("26");
        tap(activity, "THESIL");

        // Clicking a hint only opens the dialog with its description and price; coins move only on
        // confirmation.
        activity.removeWrongLettersButton.performClick();
        assertEquals(activity.getString(R.string.remove_all_wrong_letters), latestDialogText(R.id.hintDescriptionTextView));
        assertEquals(activity.getString(R.string.take_the_hint, 20), latestDialogText(R.id.hintConfirmationButton));
        ShadowDialog.getLatestDialog().findViewById(R.id.hintConfirmationButton).performClick();
        assertEquals(80, coins());
        // The remove hint also clears the typed letters, and the buttons left hold exactly the
        // answer's letters.
        assertEquals("___ _____↴__ __ ___ _____", cells(activity));
        assertEquals(sortedLetters("THESILENCEOFTHELAMBS"), sortedLetters(buttons(activity)));
        // A used hint's button stops being clickable, so each hint is taken once per question.
        assertFalse(activity.removeWrongLettersButton.isClickable());

        takeHint(activity.openFirstWordButton);
        assertEquals(40, coins());
        assertEquals("THE _____↴__ __ ___ _____", cells(activity));
        assertFalse(activity.openFirstWordButton.isClickable());

        takeHint(activity.openClosedLetterButton);
        assertEquals(30, coins());
        assertEquals("THE S____↴__ __ ___ _____", cells(activity));
        // The letter hint opens the first closed cell, index 4 after THE and the space, in the
        // hint color.
        assertEquals(activity.getResources().getColor(R.color.letter_opened_by_hint_color), activity.letterViews[4].getCurrentTextColor());

        // Reopening restores the cells, the buttons and the used-hint flags, and a cell opened by
        // a hint stays unclickable.
        GuessImageByLetterActivity reopened = open("26");
        assertEquals(cells(activity), cells(reopened));
        assertEquals(buttons(activity), buttons(reopened));
        assertFalse(reopened.letterViews[4].isClickable());
        assertFalse(reopened.removeWrongLettersButton.isClickable());
        assertFalse(reopened.openFirstWordButton.isClickable());
    }

    @Test
    public void aHintNeedsItsPriceElseTheBalanceShakesAndCoinsAreOffered() {
        // 10 coins covers the 10-coin letter hint but not the 40-coin first-word hint.
        prefs().edit().putInt("moviequizgameusercoins", 10).commit();
        GuessImageByLetterActivity activity = open("27");
        // The hint is affordable, so its confirmation dialog appears; it is dismissed without
        // confirming.
        activity.openClosedLetterButton.performClick();
        Dialog hintDialog = ShadowDialog.getLatestDialog();
        assertNotNull(hintDialog.findViewById(R.id.hintConfirmationButton));
        hintDialog.dismiss();

        // The hint is unaffordable, so the balance and the hint button shake and a dialog offers a
        // video for coins; the balance and the board stay unchanged.
        activity.openFirstWordButton.performClick();
        assertSame(activity.shakeAnimation, activity.coinsBalanceLayout.getAnimation());
        assertSame(activity.shakeAnimation, activity.openFirstWordButton.getAnimation());
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.watchAdsVideoButton));
        assertEquals(10, coins());
        assertEquals("_________'_ ____", cells(activity));
    }

    @Test
    public void openedLettersReplaceWrongOnesAndAreNeverDoubled() {
        GuessImageByLetterActivity activity = open("8");
        // Both T buttons used: the first word's T is taken from the last cell holding one.
        tap(activity, "ATT");
        // ATT fills cells 0-2 wrongly. Opening THE replaces them and reuses one placed T for cell
        // 0, while the A and the other T go back, leaving one T button for MATRIX.
        takeHint(activity.openFirstWordButton);
        assertEquals("THE ______", cells(activity));
        assertEquals(1, buttons(activity).replaceAll("[^T]", "").length());
        tap(activity, "MATRIX");
        assertEquals(1, activity.guessState);

        activity = open("9");
        // X takes cell 0; the opened T replaces it, and X returns to the buttons.
        tap(activity, "X");
        takeHint(activity.openClosedLetterButton);
        assertEquals("T______", cells(activity));
        assertTrue(buttons(activity).contains("X"));

        // Opening the whole first word letter by letter closes the first-word hint.
        activity = open("14");
        takeHint(activity.openClosedLetterButton);
        takeHint(activity.openClosedLetterButton);
        // After two opened letters the first word is not yet complete, so its hint stays
        // available.
        assertTrue(activity.openFirstWordButton.isClickable());
        takeHint(activity.openClosedLetterButton);
        // Three 10-coin hints open T, H and E one at a time; once the whole first word is open,
        // the first-word hint is disabled.
        assertEquals("THE ____ |____", cells(activity));
        assertFalse(activity.openFirstWordButton.isClickable());
    }

    @Test
    public void deleteGivesBackTheLastLetterAndALongPressAllButTheOpenedOnes() {
        GuessImageByLetterActivity activity = open("8");
        // The letter hint opens T in cell 0, and HEMA then fills THE MA____.
        takeHint(activity.openClosedLetterButton);
        tap(activity, "HEMA");
        // A click removes only the last placed letter, A, and returns its button.
        activity.deleteLettersButton.performClick();
        assertEquals("THE M_____", cells(activity));
        assertTrue(buttons(activity).contains("A"));

        // A long press clears every typed letter but keeps the hint-opened T, so 13 of the 14
        // buttons are visible again. The reopened question shows the same board, so the clear is
        // saved.
        activity.deleteLettersButton.performLongClick();
        assertEquals("T__ ______", cells(activity));
        assertEquals(13, buttons(activity).replace(".", "").length());
        assertEquals("T__ ______", cells(open("8")));
    }
}
