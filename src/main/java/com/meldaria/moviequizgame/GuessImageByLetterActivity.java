/*
 * Runs one quiz question. The player spells a title by tapping shuffled letter buttons into a row
 * of answer cells shown under a pager of question images. onCreate wires the views, ad slots and
 * coin manager. Then loadQuestion reads the question row from the SQLite table named by
 * GameUtils.gameCategory, lays out up to 30 cells and 28 buttons, and replays any saved progress.
 * Each letter tap, cell tap or paid hint changes the cells and buttons, calls checkAnswer, and
 * writes the screen through saveGameState into m_current_game_state so a later loadQuestion can
 * restore it. Cells remember which button filled them through string tags holding that button's
 * index.
 */
package com.meldaria.moviequizgame;

import ads.AdMobBannerSlot;
import ads.AdMobInterstitialSlot;
import ads.AdMobRewardedSlot;
import ads.AdSlot;
import ads.AdsInitializer;
import ads.RewardSlot;
import ads.YandexBannerSlot;
import ads.YandexInterstitialSlot;
import ads.YandexRewardedSlot;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import app.quiz.ui.BannerLayoutHelper;
import app.quiz.ui.CoinsManager;
import app.quiz.ui.ConfettiPresets;
import app.quiz.ui.DatabaseConstants;
import game.DeleteLettersClickListener;
import app.quiz.ui.ExitButtonListener;
import app.quiz.ui.GameUtils;
import app.quiz.ui.GetMoreCoinsClickListener;
import app.quiz.ui.InformationDialog;
import app.quiz.ui.InterstitialAdManager;
import app.quiz.ui.MovieDatabaseHelper;
import app.quiz.ui.NextPageClickListener;
import app.quiz.ui.QuestionPageChangeListener;
import app.quiz.ui.QuestionPagerAdapter;
import app.quiz.ui.QuestionVideoFragment;
import app.quiz.ui.ClearLettersLongClickListener;
import app.quiz.ui.QuestionImageLoader;
import app.quiz.ui.WatchAdsClickListener;
import game.WikiInfoClickListener;

import com.google.android.flexbox.FlexboxLayout;
import com.google.firebase.analytics.FirebaseAnalytics;

import events.EventParam;

import interstitial.AdInterstitial;

import java.util.ArrayList;
import java.util.Random;

import nl.dionsegijn.konfetti.xml.KonfettiView;

import com.android.volley.RequestQueue;

/**
 * Game screen for one question, answered by filling letter cells from a shuffled pool of letter
 * buttons. A clickable cell is one the player may still fill. Spaces, punctuation, line-break
 * cells, hint-opened cells and guessed answers are set non-clickable.
 */
public class GuessImageByLetterActivity extends AppCompatActivity implements DatabaseConstants {

    public static final int NO_OFFSET = 0;
    /**
     * A buttons layout
     */
    public FrameLayout buttonsFrame;
    /**
     * All letter buttons layout;
     */
    public LinearLayout buttonsLayout;
    /**
     * Rows of letter buttons;
     */
    public LinearLayout[] buttonRows;
    /**
     * LinearLayout for coins;
     */
    public LinearLayout coinsBalanceLayout;
    /**
     * For getting additional coins;
     */
    public ImageButton getMoreCoinsButton;
    /**
     * Correct answer layout;
     */
    public FlexboxLayout correctAnswerLayout;
    /**
     * Correct caption;
     */
    public TextView correctCaptionView;
    /**
     * For coins when correct answer is just shown;
     */
    public ImageView coinsIconView;
    /**
     * To open information on wiki;
     */
    public CustomImageButton wikiInfoButton;
    /**
     * Layout with all rows of letter cells;
     */
    public LinearLayout letterRowsLayout;
    /**
     * Each row;
     */
    public LinearLayout[] letterRows;
    /**
     * Letter cells of the answer;
     */
    public TextView[] letterViews;
    /**
     * Letter buttons;
     */
    public Button[] letterButtons;
    /**
     * Number of the question in the quiz;
     */
    public int questionNumber;
    /**
     * Opened in onCreate on the "moviesclip1.db" file and closed in onDestroy, where any failure
     * to close is swallowed.
     */
    public MovieDatabaseHelper databaseHelper;
    public FrameLayout mainLayout;
    /**
     * Handle taken from databaseHelper. Every query here targets the table named by
     * GameUtils.gameCategory and picks the row by m_number_in_quiz, so changing the category
     * between calls changes which table is read and written.
     */
    public SQLiteDatabase database;
    /**
     * Shows the question's position inside its 15-number page, not its global number; question 17,
     * for example, is shown as 2 of questionsInLevel.
     */
    public TextView questionNumberTextView;
    /**
     * Pager with the question images;
     */
    public ViewPager imagePager;
    /**
     * Set by loadQuestion to the trimmed, upper-cased title in the questions language. checkAnswer
     * compares the joined cell text against it, so spaces and punctuation are part of the match.
     */
    public String answer;
    /**
     * 0 - Правильный Ответ еще не угадан;
     * 1 - Правильный ответ уже был угадан;
     */
    public int guessState;
    /**
     * View for watching videos;
     */
    public TextView watchVideoView;
    /**
     * Buttons for hints;
     */
    public CustomImageButton removeWrongLettersButton;
    /**
     * Clickable only while unused and only when the answer contains a space. Its clickable flag is
     * the second hint digit that saveGameState writes and loadQuestion restores.
     */
    public CustomImageButton openFirstWordButton;
    /**
     * Opens one letter per use. Unlike the other two hint buttons, its clickable state is not
     * saved and nothing here locks it, so it stays usable until the question is guessed and the
     * button is hidden.
     */
    public ImageButton openClosedLetterButton;
    /**
     * Tap and long-press are handled by separate listener objects built in onCreate; the button is
     * hidden once the question is guessed.
     */
    public ImageButton deleteLettersButton;
    /**
     * For methods that manage coins data;
     */
    public CoinsManager coinsManager;
    /**
     * Number of questions in the current level;
     */
    public int questionsInLevel;
    /**
     * App shared preferences;
     */
    public SharedPreferences preferences;
    /**
     * Check if user returned from Google Play;
     */
    public boolean returnedFromStore = false;
    /**
     * Shake animation;
     */
    public Animation shakeAnimation;
    /**
     * Carousel to the left animation, part 1;
     */
    public Animation carouselLeftAnimation1;
    /**
     * Carousel to the left animation, part 2;
     */
    public Animation carouselLeftAnimation2;
    /**
     * Carousel to the right animation, part 1;
     */
    public Animation carouselRightAnimation1;
    /**
     * Carousel to the right animation, part 2;
     */
    public Animation carouselRightAnimation2;
    /**
     * Ads;
     */
    public InterstitialAdManager interstitialAds;
    /***
     * Firebase analytics
     */
    public FirebaseAnalytics analytics;
    /**
     * Built near the end of onCreate; onResume calls applyCompactLayout on it, so it has to exist
     * before the first resume.
     */
    public BannerLayoutHelper bannerAds;
    /**
     * Holds the KonfettiView, the random source and the preset emitters that checkAnswer chooses
     * from after a plain correct answer.
     */
    public ConfettiPresets konfettiManager;

    /**
     * Save the current game state to the database;
     */
    public static void saveGameState(GuessImageByLetterActivity activity) {

        String stateString = "";

        // Visible cells always form a prefix of letterViews, because loadQuestion hides only the
        // cells after the answer. Stopping at the first hidden cell therefore saves exactly the
        // answer's cells, and the restore indexes them from zero in the same order.
        for (TextView textView : activity.letterViews) {

            //Stop code execution if textView instance don't have to be visible;
            if (textView.getVisibility() != View.VISIBLE) {
                break;
            }

            String letter = String.valueOf(textView.getText());

            // Empty cells are written as '_' so every letter field has content. loadQuestion
            // removes underscores again when it restores the text.
            if (letter.equals("")) {
                letter = "_";
            }

            //Append letter;
            stateString = stateString + letter + "#";
            //Append true or false information;
            stateString = stateString + (textView.isClickable() ? "1" : "0") + "#";
            //Append tag;
            String tag = String.valueOf(textView.getTag());
            // A cell that was never filled has a null tag, which String.valueOf turns into "null".
            // Both that and an empty tag are stored as -1, which the restore step skips.
            if (tag.equals("") || tag.equals("null")) {
                tag = "-1";
            }
            stateString = stateString + tag + "#";
            //Append special mark of hinted letters;
            stateString = stateString
                    + ((textView.getCurrentTextColor() == activity.getResources().getColor(R.color.letter_opened_by_hint_color)) ? "G" : "_")
                    + "#";
        }

        // Drops the final '#' of the last cell group, so the cell section ends with a field rather
        // than a separator before '###' is appended.
        stateString = stateString.substring(0, stateString.length() - 1);

        stateString = stateString + "###";

        //Append letter buttons info;
        for (Button button : activity.letterButtons) {
            // Buttons past the needed count are GONE and sit at the end of the array, so the loop
            // stops there. INVISIBLE means the letter currently sits in a cell or was removed by a
            // hint.
            if (button.getVisibility() == View.GONE) {
                break;
            }
            stateString = stateString + ((button.getVisibility() == View.VISIBLE) ? "V" : "I");
        }

        stateString = stateString + "###";

        //remove all wrong letters status;
        if (activity.removeWrongLettersButton.isClickable()) {
            stateString = stateString + "1";
        } else {
            stateString = stateString + "0";
        }
        //open first word Hint status;
        if (activity.openFirstWordButton.isClickable()) {
            stateString = stateString + "1";
        } else {
            stateString = stateString + "0";
        }

        //Save in the database;
        activity.database.execSQL("update " + GameUtils.gameCategory + " set " + "m_current_game_state" + " = "
                + DatabaseUtils.sqlEscapeString(stateString)
                + " where " + "m_number_in_quiz" + " = " + activity.questionNumber);
    }

    /**
     * Return all entered letters to their buttons;
     */
    public static void clearEnteredLetters(GuessImageByLetterActivity activity) {
        // Only clickable, non-empty cells are emptied. Hint-opened letters, spaces, punctuation
        // and line-break cells are non-clickable and keep their text. Each emptied cell's tag
        // names the button that filled it, so that button is shown again.
        for (int i = 0; i < activity.letterViews.length; i++) {
            if (activity.letterViews[i].getVisibility() == View.VISIBLE) {
                if (activity.letterViews[i].isClickable() && !activity.letterViews[i].getText().equals("")) {
                    // The tag is the index string given to each button in onCreate; a tag of "5"
                    // brings back letterButtons[5].
                    Button buttonInstance = activity.letterButtons[Integer.valueOf(
                            String.valueOf(activity.letterViews[i].getTag()))];
                    buttonInstance.setVisibility(View.VISIBLE);
                    activity.letterViews[i].setText("");
                }
            } else {
                // Stops at the first hidden cell, since the visible cells are exactly the answer's
                // prefix.
                break;
            }
        }
    }

    /**
     * Check if answer is correct or not;
     */
    public final void checkAnswer() {

        //Construct user answer;
        String userAnswer = "";

        // Joins the visible cells in order. Spaces, punctuation and break arrows are included as
        // text, and the arrows are stripped right after the loop.
        for (int i = 0; i < letterViews.length; i++) {
            TextView textView = letterViews[i];

            if (textView.getVisibility() != View.VISIBLE)
                break;

            // Any empty cell the player can still fill means the answer is incomplete, so the
            // method returns without sound or shake. Only a fully filled but wrong answer counts
            // as a miss.
            if (textView.isClickable() && textView.getText().equals(""))
                return;

            userAnswer = userAnswer + textView.getText();
        }

        // Break cells show either '↴' or nothing, so after this replace there is exactly one
        // character per answer character. For example, cells 'I', '↴', 'J' become "IJ".
        userAnswer = userAnswer.replace("↴", "");

        // Both sides are upper case. For Russian titles both sides also use the Cyrillic letters
        // that loadQuestion substituted, because the buttons carry letters taken from the
        // substituted answer.
        if (userAnswer.equals(answer)) {

            // The question's video is paused before any sound, dialog or confetti starts.
            pauseVideo();
            //Play positive sound effect;
            GameUtils.playSound(2, this);
            //Answer is shown;
            guessState = 1;
            //Update state in the database;
            database.execSQL("update " + GameUtils.gameCategory + " set " + "m_is_guessed" + " = 1 where "
                    + "m_number_in_quiz" + " = " + questionNumber);

            // Mirrors the guessed branch of loadQuestion. The difference is that the caption here
            // carries the +10 reward, and the coins icon and watch-video link are shown only at
            // the moment of guessing.
            removeWrongLettersButton.setVisibility(View.INVISIBLE);
            wikiInfoButton.setVisibility(View.VISIBLE);
            openFirstWordButton.setVisibility(View.INVISIBLE);
            openClosedLetterButton.setVisibility(View.INVISIBLE);
            deleteLettersButton.setVisibility(View.INVISIBLE);
            buttonsLayout.setVisibility(View.INVISIBLE);
            correctAnswerLayout.setVisibility(View.VISIBLE);
            correctCaptionView.setText(getString(R.string.correct_answer) + " +10");
            coinsIconView.setVisibility(View.VISIBLE);
            watchVideoView.setVisibility(View.VISIBLE);
            //Add coins;
            addCoins(10);
            //Number of guessed questions;
            int counter = GameUtils.countGuessed(database, GameUtils.gameCategory);
            //Confetti is started only if no information dialog is shown;
            boolean showConfetti = true;
            //Every 10th question - moving to the next level;
            if (!GameUtils.isMovieCategory() && !coinsManager.areLevelsUnlocked()) {

                // In the main mode a level opens every 10 guessed questions, and levels 1 and 2
                // are not announced. For example, a counter of 20 gives unlockedLevel 3, which is
                // announced if the table has at least 3 pages; a counter of 10 gives 2 and is
                // skipped. This check does not run for movie packs or when coinsManager reports
                // all levels unlocked.
                int unlockedLevel = (counter / 10) + 1;
                if (counter % 10 == 0
                        && unlockedLevel > 2 && unlockedLevel <= GameUtils.getPageCount(database, GameUtils.gameCategory)) {
                    //Show new information dialog and disable konfetti;
                    showConfetti = false;
                    coinsManager.informationDialog
                            .show(this, getString(R.string.congratulations),
                                    getString(R.string.new_level_has_been_unlocked), null, 0,
                                    null, 5, 2);
                    GameUtils.logEvent(analytics, "new_level_unlocked",
                            new EventParam("number_of_unlocked_level", unlockedLevel),
                            new EventParam("number_of_guessed_questions", counter),
                            new EventParam("coins_balance", coinsManager.coinsBalance));
                }
            }
            //Every 6th question;
            if (GameUtils.isMovieCategory()) {

                // Movie packs open a level every 6 guesses and announce from level 2 on. For
                // example, a counter of 12 gives level 3, which is announced when the pack has at
                // least 3 pages; a counter of 13 announces nothing.
                int unlockedLevel = (counter / 6) + 1;

                if (counter % 6 == 0
                        && unlockedLevel > 1 && unlockedLevel <= GameUtils.getPageCount(database, GameUtils.gameCategory)) {
                    //Show new information dialog and disable konfetti;
                    showConfetti = false;
                    coinsManager.informationDialog
                            .show(this, getString(R.string.congratulations),
                                    getString(R.string.new_level_has_been_unlocked), null, 0, null,
                                    5, 2);
                    GameUtils.logEvent(analytics, "new_level_unlocked_in_pack",
                            new EventParam("pack_name", GameUtils.gameCategory),
                            new EventParam("number_of_unlocked_level", unlockedLevel),
                            new EventParam("number_of_guessed_questions", counter),
                            new EventParam("coins_balance", coinsManager.coinsBalance));

                }
            }
            //If all task is completed;
            if (counter == GameUtils.countRows(database, GameUtils.gameCategory)) {
                if (GameUtils.isMovieCategory()) {
                    //Game ended;
                    coinsManager.informationDialog
                            .show(this, getString(R.string.congratulations),
                                    getString(R.string.the_game_pack_is_completely_over_thank_you),
                                    null, 0, null,
                                    5, 3);
                    GameUtils.logEvent(analytics, "pack_finished",
                            new EventParam("pack_name", GameUtils.gameCategory),
                            new EventParam("coins_balance", coinsManager.coinsBalance));

                } else {
                    //Get additional coins;
                    addCoins(400);

                    coinsManager.informationDialog
                            .show(this, getString(R.string.the_game_completed),
                                    getString(R.string.you_got_additional_coins, 400),
                                    getResources().getDrawable(R.drawable.ic_coins),
                                    0, null,
                                    4, 1);
                    coinsManager.informationDialog
                            .show(this, getString(R.string.congratulations),
                                    getString(R.string.the_game_is_completely_over_thank_you),
                                    null, 0, null,
                                    5, 3);
                    GameUtils.logEvent(analytics, "main_mode_finished",
                            new EventParam("coins_balance", coinsManager.coinsBalance));

                }
                // Completion of a pack or of the game suppresses confetti even when neither unlock
                // condition above matched.
                showConfetti = false;

            } else {
                // Levels are pages of 15 question numbers, so the range starts at the page's first
                // number. If getPageOfIndex returns 2, fromPosition is 16; with 15 questions in
                // the level, toPosition is 30.
                int fromPosition = (GameUtils.getPageOfIndex(questionNumber) * 15) - 15 + 1;
                int toPosition = fromPosition + questionsInLevel - 1;
                // Counts guessed rows in this level's range. The row marked guessed a few steps
                // earlier is included, so the level is complete exactly when the count reaches
                // questionsInLevel.
                Cursor cursor = database
                        .rawQuery("select count(*) from " + GameUtils.gameCategory + " where "
                                + "m_is_guessed" + " = 1 and "
                                + "m_number_in_quiz" + " >= " + fromPosition
                                + " and " + "m_number_in_quiz" + " <= " + toPosition, null);
                cursor.moveToFirst();
                int levelCountOfTrueAnswers = cursor.getInt(0);
                cursor.close();
                //Level has been completed;
                if (levelCountOfTrueAnswers == questionsInLevel) {
                    //Give 30 coins only if the balance isn't above 700;
                    InformationDialog informationDialog = coinsManager.informationDialog;
                    // Both branches show a level-complete dialog. Only the branch at or under the
                    // 700 threshold pays 30 coins and passes the rewarded-ad manager into the
                    // dialog.
                    if (coinsManager.coinsBalance <= 700) {
                        //Get additional coins;
                        addCoins(30);
                        informationDialog
                                .show(this, getString(R.string.the_level_completed),
                                        getString(R.string.you_got_additional_coins, 30),
                                        getResources().getDrawable(R.drawable.ic_coins),
                                        3,
                                        coinsManager.rewardedAdManager,
                                        4,
                                        2);
                    } else {
                        informationDialog
                                .show(this, getString(R.string.super_),
                                        getString(R.string.the_level_completed),
                                        null, 0, null,
                                        5,
                                        2);
                    }
                    // Logged once per completed level, whether or not coins were paid.
                    GameUtils.logEvent(analytics, "level_finished",
                            new EventParam("level_number", GameUtils.getPageOfIndex(questionNumber)),
                            new EventParam("table_name", GameUtils.gameCategory),
                            new EventParam("number_of_guessed_questions", counter),
                            new EventParam("coins_balance", coinsManager.coinsBalance));
                    showConfetti = false;
                }
            }

            // The event name embeds the category, so each table logs its guesses under its own
            // event name.
            GameUtils.logEvent(analytics, "question_guessed_in_table_" + GameUtils.gameCategory,
                    new EventParam("question_number", questionNumber),
                    new EventParam("coins_balance", coinsManager.coinsBalance));

            // Confetti runs only for a plain correct answer. Every path above that shows a dialog
            // has already cleared the flag.
            if (showConfetti) {
                //Start a random konfetti preset;
                ConfettiPresets confetti = konfettiManager;
                // nextInt(5) yields 0 to 4, one value per branch below, so every preset can be
                // chosen and a start call always happens.
                int preset = confetti.random.nextInt(5);
                if (preset == 0) {
                    confetti.konfettiView.start(confetti.leftCornerBurst, confetti.rightCornerBurst);
                } else if (preset == 1) {
                    confetti.konfettiView.start(confetti.centerBurst);
                } else if (preset == 2) {
                    confetti.konfettiView.start(confetti.topCenterStream);
                } else if (preset == 3) {
                    confetti.konfettiView.start(confetti.topCenterStream, confetti.bottomCenterStream);
                } else if (preset == 4) {
                    confetti.konfettiView.start(confetti.leftWall, confetti.rightWall);
                }
            }

            // Vibration is on when the stored vibrate-mode preference equals the default value.
            // This includes a preference that was never set, because the default string is also
            // the fallback for the lookup.
            if (PreferenceManager.getDefaultSharedPreferences(this).getString("pref_vibrateMode", getString(R.string.default_vibrate_mode))
                    .equals(getString(R.string.default_vibrate_mode))) {
                // Any failure while vibrating is printed and ignored, so the success flow
                // continues to the interstitial.
                try {
                    Vibrator vibrator = ((Vibrator) getSystemService(Context.VIBRATOR_SERVICE));
                    if (vibrator.hasVibrator()) {
                        // VibrationEffect exists from API 26; older devices use the millisecond
                        // overload. Both paths vibrate for 40 ms.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            vibrator.vibrate(VibrationEffect.createOneShot(40, VibrationEffect.DEFAULT_AMPLITUDE));
                        } else {
                            vibrator.vibrate(40);
                        }
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }

            // The interstitial is considered only after a correct answer; InterstitialAdManager
            // decides whether it is actually shown.
            interstitialAds.maybeShowAd();

        } else {
            //Incorrect sound;
            GameUtils.playSound(3, this);
            //Apply shake animation;
            imagePager.startAnimation(shakeAnimation);
        }
    }

    /**
     * get movie id and question picture fileName;
     */
    public String[] getQuestionIdAndFileName(int questionNumberValue) {

        // Reads the row's m_id and m_url. With no matching row, moveToFirst returns false and the
        // following getString throws.
        Cursor cursor = database
                .rawQuery("select " + "m_id" + ", " + "m_url" + " from " + GameUtils.gameCategory
                        + " where "
                        + "m_number_in_quiz" + " = " + questionNumberValue, null);
        cursor.moveToFirst();
        String id = cursor.getString(0);
        String url = cursor.getString(1);
        cursor.close();
        // The file name is the text after the last '/': "a/b/c.jpg" gives "c.jpg", and a URL
        // without '/' is returned whole. Only the id element is read elsewhere in this class.
        String[] questionIdAndFileName = new String[]{id, url.split("/")[url.split("/").length - 1]};

        return questionIdAndFileName;
    }

    /**
     * Rebuilds the screen for questionNumber. It reads the answer and guessed flag, toggles the
     * hint and result views, lays out the cells, generates and shuffles the buttons, then overlays
     * the saved state. The order matters, because the saved state indexes the cells and buttons
     * that the earlier steps create.
     */
    public final void loadQuestion() {

        // questionsInLevel must already be set; onCreate computes it before the first call.
        questionNumberTextView.setText(getResources().getString(R.string.question,
                ((questionNumber - 1) % 15) + 1,
                questionsInLevel));

        // The name column is chosen by the questions language, so each language reads its own
        // m_name_ column from the same row.
        Cursor cursor = database
                .rawQuery("select " + "m_name_" + GameUtils.getQuestionsLanguage(this) + ", " + "m_is_guessed" + ", " + "m_url" + " from "
                        + GameUtils.gameCategory + " where " + "m_number_in_quiz" + " = " + questionNumber, null);
        cursor.moveToFirst();
        // Trimming keeps outer spaces off the first and last cells. Upper-casing matches the
        // upper-case filler letters and the capital-only range tested in hasCyrillicAnswer.
        answer = cursor.getString(0).trim().toUpperCase();
        guessState = cursor.getInt(1);

        // The wiki button accepts taps only when the row has a URL, although a guessed question
        // shows it either way.
        wikiInfoButton.setClickable(!(cursor.getString(2) == null));

        cursor.close();

        //If answer is Russian, replace all equals latin chars with cyrillic chars;
        if (hasCyrillicAnswer()) {

            // Runs only when the answer contains at least one Cyrillic capital, so purely Latin
            // titles keep their letters. Inside a Russian title, Latin lookalike capitals are
            // swapped for their Cyrillic counterparts so the title uses one script.
            answer = answer
                    .replaceAll("A", "\u0410").replaceAll("B", "\u0412").replaceAll("C", "\u0421")
                    .replaceAll("E", "\u0415").replaceAll("H", "\u041d").replaceAll("K", "\u041a")
                    .replaceAll("M", "\u041c").replaceAll("O", "\u041e").replaceAll("P", "\u0420")
                    .replaceAll("T", "\u0422").replaceAll("X", "\u0425");
        }

        // A guessed question shows the result panel without the +10 caption, coins icon or video
        // link that checkAnswer adds at the moment of guessing.
        if (guessState == 1) {
            removeWrongLettersButton.setVisibility(View.INVISIBLE);
            wikiInfoButton.setVisibility(View.VISIBLE);
            openFirstWordButton.setVisibility(View.INVISIBLE);
            openClosedLetterButton.setVisibility(View.INVISIBLE);
            deleteLettersButton.setVisibility(View.INVISIBLE);
            buttonsLayout.setVisibility(View.INVISIBLE);
            correctAnswerLayout.setVisibility(View.VISIBLE);
            correctCaptionView.setText(R.string.correct_answer);
            coinsIconView.setVisibility(View.GONE);
            watchVideoView.setVisibility(View.GONE);

        } else {

            removeWrongLettersButton.setVisibility(View.VISIBLE);
            removeWrongLettersButton.setClickable(true);
            wikiInfoButton.setVisibility(View.INVISIBLE);
            openFirstWordButton.setVisibility(View.VISIBLE);
            // The first-word hint is offered only when splitting on spaces yields more than one
            // word; "STAR WARS" enables it and "ALIEN" does not. A saved state restored below can
            // override this.
            if (answer.split(" ").length > 1) {
                openFirstWordButton.setClickable(true);
            } else {
                openFirstWordButton.setClickable(false);
            }
            openClosedLetterButton.setVisibility(View.VISIBLE);
            deleteLettersButton.setVisibility(View.VISIBLE);
            buttonsLayout.setVisibility(View.VISIBLE);
            correctAnswerLayout.setVisibility(View.INVISIBLE);
            watchVideoView.setVisibility(View.GONE);

            //Start video in the actual fragment after 400 ms;
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {

                    // After the 400 ms delay, the fragment whose movieId matches this question's
                    // m_id is found among the attached fragments. If its player already exists it
                    // is set to play when ready; fragments for other pages are left untouched.
                    // Both ids are parsed as integers, so they must be numeric strings.
                    int currentMovieId = Integer.valueOf(getQuestionIdAndFileName(questionNumber)[0]);
                    for (Fragment fragment : getSupportFragmentManager().getFragments()) {
                        if (fragment instanceof QuestionVideoFragment) {
                            if (Integer.valueOf(((QuestionVideoFragment) fragment).movieId) == currentMovieId) {
                                if (((QuestionVideoFragment) fragment).player != null) {
                                    ((QuestionVideoFragment) fragment).player.setPlayWhenReady(true);
                                }
                                // Only the first matching fragment is started.
                                break;
                            }
                        }

                    }
                }
            }, 400);

        }

        //Lay out the answer cells, complementer counts the line-break cells;
        int complementer = 0;
        // Maps answer characters onto the 30 cells. complementer counts the break cells inserted
        // so far, so cell i shows answer character i - complementer. Cells past the answer plus
        // its breaks become GONE, which keeps the visible cells a contiguous prefix that the other
        // loops rely on.
        for (int i = 0; i < letterViews.length; i++) {

            if ((i - complementer) < answer.length()) {

                //Handle invisible spaces;
                if (answer.charAt(i - complementer) == ' ') {

                    // A space cell gets a transparent background so it reads as a gap; its text is
                    // written further down.
                    letterViews[i].setBackgroundColor(getResources().getColor(R.color.transparent));

                } else {

                    letterViews[i].setBackground(
                            getResources().getDrawable(R.drawable.letter_textview_shape));

                    letterViews[i].setTextColor(getResources().getColor(R.color.letter_color));
                }

                //Hint to move on next line;
                if (((i + 1) % 10 == 0
                        && (i - complementer) < answer.length() - 1
                        && answer.charAt(i - complementer) != ' '
                        && !isPunctuationChar(answer.charAt(i - complementer)))
                        && (answer.charAt(i - complementer + 1) != ' '
                        && !isPunctuationChar(answer.charAt(i - complementer + 1)))) {
                    // At the last cell of a row (i = 9, 19 or 29), if the current and next answer
                    // characters are both letters, this cell becomes a break and the letter moves
                    // to the next row. The break shows '↴' when the previous character is also a
                    // letter (a word split across rows) and stays blank otherwise. For example,
                    // "ABCDEFGHIJKL" puts '↴' in cell 9 and 'J' in cell 10.
                    letterViews[i].setText((answer.charAt(i - complementer - 1) != ' '
                            && !isPunctuationChar(answer.charAt(i - complementer - 1)))
                            ? "↴" : "");
                    // Break cells are non-clickable so typed letters skip them, and checkAnswer
                    // removes the arrow. Incrementing complementer shifts every later answer
                    // character one cell to the right.
                    letterViews[i].setClickable(false);
                    letterViews[i].setBackgroundColor(getResources().getColor(R.color.transparent));
                    letterViews[i].setTextColor(getResources().getColor(R.color.black));
                    complementer++;

                    //Handle invisible spaces, punctuation chars;
                } else if (answer.charAt(i - complementer) == ' '
                        || isPunctuationChar(answer.charAt(i - complementer))) {
                    // Spaces and punctuation are written in and locked, so the player types only
                    // letters. Punctuation is drawn in black to stand apart from letter cells.
                    letterViews[i].setText(String.valueOf(answer.charAt(i - complementer)));
                    if (isPunctuationChar(answer.charAt(i - complementer))) {
                        letterViews[i].setTextColor(getResources().getColor(R.color.black));
                    }
                    letterViews[i].setClickable(false);

                } else {

                    // An unguessed question gets empty, tappable letter cells; a guessed one shows
                    // each letter locked. A saved state can refill these cells afterwards.
                    if (guessState == 0) {
                        letterViews[i].setText("");
                        letterViews[i].setClickable(true);

                    } else {
                        letterViews[i].setText(String.valueOf(answer.charAt(i - complementer)));
                        letterViews[i].setClickable(false);
                    }
                }

                // Every cell inside the answer, break cells included, is made visible.
                letterViews[i].setVisibility(View.VISIBLE);

            } else letterViews[i].setVisibility(View.GONE);


        }
        //1) First, we need to know count of all buttons;
        Random random = new Random(questionNumber);
        // The Random above is seeded with the question number, so the filler letters and the
        // shuffle come out the same on every load. The saved V/I string depends on this, because
        // it records button visibility by index.
        ArrayList<String> letters = new ArrayList<>();
        //2) Let's construct our future buttons list without length numbers. For example: ZXABG (6)
        for (int i = 0; i < answer.length(); i++) {
            //Eliminate spaces and punctuation chars;
            if (answer.charAt(i) != ' ' && !isPunctuationChar(answer.charAt(i))) {
                letters.add(String.valueOf(answer.charAt(i)));
            }
        }

        //3) Get amount and add extra buttons to our list (J, D, K...)
        int amount = letters.size();

        // Rounds the button count up to the first of 14, 21 or 28 that is strictly larger than the
        // letter count, filling whole rows of 7. For example, 9 letters give 14 buttons, 14 give
        // 21 and 27 give 28; 28 or more letters leave the count unchanged.
        for (int i = 14; i <= 28; i += 7) {
            if (i > amount) {
                amount = i;
                break;
            }
        }

        // Filler letters are drawn from the answer's script. Cyrillic fillers are the 32 code
        // points starting at 1040, the same capital range that hasCyrillicAnswer tests.
        if (hasCyrillicAnswer()) {
            for (int i = letters.size(); i < amount; i++) {
                letters.add(String.valueOf((char) (1040 + random.nextInt(32))));
            }

        } else {

            // Korean fillers are any syllable from '가' to '힣' inclusive; the +1 makes the last
            // syllable reachable.
            if (GameUtils.getQuestionsLanguage(this).equals("ko")) {

                for (int i = letters.size(); i < amount; i++) {
                    letters.add(String.valueOf((char) ('가' + random.nextInt('힣' - '가' + 1))).toUpperCase());
                }

            } else if (GameUtils.getQuestionsLanguage(this).equals("ja")) {

                // Japanese fillers come from 90 consecutive code points starting at 12449.
                for (int i = letters.size(); i < amount; i++) {
                    letters.add(String.valueOf((char) (12449 + random.nextInt(90))).toUpperCase());
                }

            } else {
                // All other languages get random capitals from A to Z, with Z reachable through
                // the +1.
                for (int i = letters.size(); i < amount; i++) {
                    letters.add(String.valueOf((char) ('A' + random.nextInt('Z' - 'A' + 1))));
                }
            }
        }
        //4)random letter selector from list of my letters (all possible) and reduce it;
        for (int i = 0; i < letterButtons.length; i++) {
            // Each used button takes a randomly chosen remaining entry that is removed from the
            // list, so every answer letter and filler lands on exactly one button. Buttons beyond
            // amount are GONE.
            if (i < amount) {
                Button button = letterButtons[i];
                String s = letters.remove(random.nextInt(letters.size()));
                button.setText(s);
                button.setVisibility(View.VISIBLE);
            } else {
                letterButtons[i].setVisibility(View.GONE);
            }
        }


        //Read the saved game state from the database;
        Cursor cursor2 = database
                .rawQuery("select " + "m_current_game_state" + " from "
                        + GameUtils.gameCategory + " where "
                        + "m_number_in_quiz" + " = " + questionNumber, null);
        cursor2.moveToFirst();
        String currentState = cursor2.getString(0);
        cursor2.close();

        // A null or empty state means no progress was saved, and the freshly built layout stands.
        if (currentState != null && !currentState.equals("")) {

            // Splits the sections written by saveGameState. Section 0 holds four fields per cell,
            // so the cell index is the field index divided by 4; fields 4 to 7, for example,
            // restore cell 1.
            String[] sections = currentState.split("###");

            String[] cellFields = sections[0].split("#");

            for (int i = 0; i < cellFields.length; i += 4) {
                //Letter;
                letterViews[i / 4].setText(cellFields[i].replace("_", ""));
                //True or false is clickable;
                if (cellFields[i + 1].equals("1")) {
                    // The restored clickable flag overrides the layout step; this is how
                    // hint-opened cells stay locked after reloading.
                    letterViews[i / 4].setClickable(true);
                } else {
                    letterViews[i / 4].setClickable(false);
                }
                //Tag;
                if (!cellFields[i + 2].equals("-1")) {
                    // A stored -1 leaves the cell's existing tag unchanged, while real tags point
                    // the cell back at the button that filled it.
                    letterViews[i / 4].setTag(cellFields[i + 2]);
                }
                //Mark letter as opened by hint or not;
                if (cellFields[i + 3].equals("G")) {
                    // Only the hint colour is restored; other cells keep the colours set during
                    // layout.
                    letterViews[i / 4].setTextColor(getResources().getColor(R.color.letter_opened_by_hint_color));
                }
            }

            // Button visibility is restored by position, which lines up only because the seeded
            // Random has just rebuilt the same letters in the same order.
            for (int i = 0; i < sections[1].length(); i++) {
                if (String.valueOf(sections[1].charAt(i)).equals("V")) {
                    letterButtons[i].setVisibility(View.VISIBLE);
                } else {
                    letterButtons[i].setVisibility(View.INVISIBLE);
                }
            }

            // A state without a third section keeps the hint flags that were set earlier in this
            // method.
            if (sections.length > 2) {
                if (String.valueOf(sections[2].charAt(0)).equals("1")) {
                    removeWrongLettersButton.setClickable(true);
                } else {
                    removeWrongLettersButton.setClickable(false);
                }
                if (String.valueOf(sections[2].charAt(1)).equals("1")) {
                    openFirstWordButton.setClickable(true);
                } else {
                    openFirstWordButton.setClickable(false);
                }
            }

            // Rechecks an unguessed question after restoring, so a fully filled restored state is
            // judged on load. An incomplete one returns from checkAnswer without any effect.
            if (guessState == 0) {
                checkAnswer();
            }
        }
    }

    /**
     * Pauses the player of the fragment whose movieId equals this question's m_id. It is called
     * from onPause and from checkAnswer before the success effects. A matching fragment with no
     * player yet ends the search without a pause.
     */
    public final void pauseVideo() {
        int currentMovieId = Integer.valueOf(getQuestionIdAndFileName(questionNumber)[0]);
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            if (fragment instanceof QuestionVideoFragment) {
                if (Integer.valueOf(((QuestionVideoFragment) fragment).movieId) == currentMovieId) {
                    if (((QuestionVideoFragment) fragment).player != null) {
                        ((QuestionVideoFragment) fragment).player.pause();
                    }
                    break;
                }
            }
        }
    }

    /**
     * The method to get additional coins;
     */
    public final void addCoins(int value) {

        // Negative values are passed for hint payments, so spending coins also runs the
        // low-balance check below.
        coinsManager.addCoins(value);

        //If user has less than 50 coins;
        if (coinsManager.coinsBalance < 50) {
            //If the offer to rate the app wasn't shown yet;
            if (!preferences.getBoolean("moviequizgameuserwasofferforrateappingoogleplayshow", false)) {
                //Put true to the shared preferences
                SharedPreferences.Editor editor = preferences.edit();
                // The flag is stored before the dialog is built, so the offer appears at most once
                // while this preference stays set, however the dialog is closed.
                editor.putBoolean("moviequizgameuserwasofferforrateappingoogleplayshow", true);
                editor.apply();

                //Start dialog with invitation to rate the app;
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Built one second after the coins change, on the thread that posted it,
                        // with this activity as the dialog's context.
                        final Dialog offerToRateAppForFreeCoinsDialog = new Dialog(GuessImageByLetterActivity.this);

                        // Touching outside does not close it, so one of the two buttons has to be
                        // used.
                        offerToRateAppForFreeCoinsDialog.setCanceledOnTouchOutside(false);

                        offerToRateAppForFreeCoinsDialog.getWindow()
                                .setBackgroundDrawableResource(android.R.color.transparent);

                        offerToRateAppForFreeCoinsDialog.setContentView(R.layout.offer_to_rate_app_for_free_coins);
                        TextView textView = offerToRateAppForFreeCoinsDialog
                                .findViewById(R.id.titleOfOfferToRateAppForFreeCoinsTextView);
                        // The 200 in the title matches the reward that onResume grants after
                        // returning from the store.
                        textView.setText(getResources()
                                .getString(R.string.rate_the_application_in_google_play_and_get_free_coins,
                                        200));
                        Button button = offerToRateAppForFreeCoinsDialog
                                .findViewById(R.id.goToGooglePlayOfferToRateAppForFreeCoinsButton);
                        button.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                GameUtils.playSound(1, getApplicationContext());
                                GameUtils.logEvent(analytics, "button_press_dialog_offer_rate_app_for_coins", new EventParam("button_name", "go_to_store"));

                                // Set before leaving, so onResume on return pays 200 coins and
                                // clears the flag.
                                returnedFromStore = true;
                                Uri uri = Uri.parse("market://details?id=" + getBaseContext().getPackageName());
                                Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                                // The store page opens as a new document in its own task and is
                                // not kept in the history stack.
                                goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                                        Intent.FLAG_ACTIVITY_NEW_DOCUMENT |
                                        Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                                // If no app handles the market scheme, the same details page is
                                // opened as a web URL instead.
                                try {
                                    startActivity(goToMarket);
                                } catch (ActivityNotFoundException e) {
                                    startActivity(new Intent(Intent.ACTION_VIEW,
                                            Uri.parse("http://play.google.com/store/apps/details?id=" + getBaseContext().getPackageName())));
                                }
                                offerToRateAppForFreeCoinsDialog.dismiss();
                            }
                        });
                        button = offerToRateAppForFreeCoinsDialog
                                .findViewById(R.id.closeOfferToRateAppForFreeCoinsButton);
                        button.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                GameUtils.playSound(1, getApplicationContext());
                                GameUtils.logEvent(analytics, "button_press_dialog_offer_rate_app_for_coins", new EventParam("button_name", "close"));
                                offerToRateAppForFreeCoinsDialog.dismiss();
                            }
                        });
                        // The slide animation style is set on the window attributes before show.
                        offerToRateAppForFreeCoinsDialog.getWindow().getAttributes().windowAnimations = R.style.DialogThemeSlideUpAndDownAnimation;
                        offerToRateAppForFreeCoinsDialog.show();
                    }
                }, 1000);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features have to be requested before setContentView, which is why these calls
        // come first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().requestFeature(Window.FEATURE_ACTION_BAR);
        // A missing action bar is ignored.
        try {
            this.getSupportActionBar().hide();
        } catch (Exception ex) {
        }

        setContentView(R.layout.activity_guess_image_by_letter);

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        //Init a database using helper;
        databaseHelper = new MovieDatabaseHelper(this, "moviesclip1.db");

        //Get a database;
        database = databaseHelper.getDatabase();

        //Init analytics;
        analytics = FirebaseAnalytics.getInstance(this);

        // Russian locales get Yandex ad units and all others AdMob. Movie packs and the main mode
        // use separate AdMob unit ids.
        RewardSlot rewardedSlot = AdsInitializer.isRussianLocale(this)
                ? new YandexRewardedSlot(this, getString(R.string.yandex_rewarded_video))
                : new AdMobRewardedSlot(this, getString(GameUtils.isMovieCategory()
                ? R.string.mobile_ads_rewarded_video_for_getting_coins_packs
                : R.string.mobile_ads_rewarded_video_for_getting_coins));

        // coinsManager has to exist before loadQuestion and before any tap, since checkAnswer,
        // addCoins and the hints read its balance and dialogs.
        coinsManager = new CoinsManager(this, (TextView) findViewById(R.id.currentNumberOfCoinsTextView), rewardedSlot, analytics);

        //Init shared preferences;
        preferences = getSharedPreferences("moviequizgamesharedpreferences", Context.MODE_PRIVATE);

        //Main layout;
        mainLayout = (FrameLayout) findViewById(R.id.mainLayoutForGuessImageByLetterActivityFrameLayout);

        //Back to the question list;
        ((ImageButton) findViewById(R.id.backToQuestionListImageButton))
                .setOnClickListener(new ExitButtonListener(this));

        //Question number in the level;
        questionNumberTextView = (TextView) findViewById(R.id.questionNumberInLevelTextView);

        //Coins balance linear layout;
        coinsBalanceLayout = (LinearLayout) findViewById(R.id.coinsBalanceLinearLayout);
        //Get more coins button;
        getMoreCoinsButton = (ImageButton) findViewById(R.id.getMoreCoinsImageButton);
        getMoreCoinsButton.setOnClickListener(new GetMoreCoinsClickListener(this));
        getMoreCoinsButton.startAnimation(
                AnimationUtils.loadAnimation(this, R.anim.rotate360));

        //Wrong letters button, wiki info button, open first word button and open first closed letter button;
        removeWrongLettersButton = (CustomImageButton) findViewById(R.id.removeAllWrongButtonsHintImageButton);
        // The three hint buttons share hintClickListener, which tells them apart by comparing the
        // clicked view with these fields. The fields are therefore assigned here, before any tap
        // can arrive.
        removeWrongLettersButton.setOnClickListener(hintClickListener);
        wikiInfoButton = (CustomImageButton) findViewById(R.id.wikiInfoImageButton);
        wikiInfoButton.setOnClickListener(new WikiInfoClickListener(this));
        openFirstWordButton = (CustomImageButton) findViewById(R.id.openFirstWordHintImageButton);
        openFirstWordButton.setOnClickListener(hintClickListener);
        openClosedLetterButton = (ImageButton) findViewById(R.id.openFirstClosedLetterHintImageButton);
        openClosedLetterButton.setOnClickListener(hintClickListener);
        deleteLettersButton = (ImageButton) findViewById(R.id.deleteEnteredLettersImageButton);
        // A tap and a long press on this button go to different listener objects.
        deleteLettersButton.setOnClickListener(new DeleteLettersClickListener(this));
        deleteLettersButton.setOnLongClickListener(new ClearLettersLongClickListener(this));

        // Letters rows;
        letterRowsLayout = (LinearLayout) findViewById(R.id.allTextViewsLinearLayout);
        // Three rows of ten cells give the 30 letterViews. Each row must provide ten children in
        // order, since the index i*10+j drives the row-break rule in loadQuestion.
        letterRows = new LinearLayout[3];
        letterRows[0] = (LinearLayout) findViewById(R.id.textViews1LinearLayout);
        letterRows[1] = (LinearLayout) findViewById(R.id.textViews2LinearLayout);
        letterRows[2] = (LinearLayout) findViewById(R.id.textViews3LinearLayout);
        //Array to keep TextViews;
        letterViews = new TextView[30];
        for (int i = 0; i < 3; i++) {
            for (int j = 0; j < 10; j++) {
                letterViews[i * 10 + j] = (TextView) letterRows[i].getChildAt(j);
                // All cells share letterClickListener, which itself ignores taps once the question
                // is guessed.
                letterViews[i * 10 + j].setOnClickListener(letterClickListener);
            }
        }
        //A buttons layout;
        buttonsFrame = (FrameLayout) findViewById(R.id.allButtonsAndNextQuestionButtonFrameLayout);
        // All buttons layout;
        buttonsLayout = (LinearLayout) findViewById(R.id.allButtonsLinearLayout);
        // Four rows of seven give 28 buttons. Each button's tag is its index as a string, which
        // cells copy to remember which button filled them.
        buttonRows = new LinearLayout[4];
        buttonRows[0] = (LinearLayout) findViewById(R.id.buttons1LinearLayout);
        buttonRows[1] = (LinearLayout) findViewById(R.id.buttons2LinearLayout);
        buttonRows[2] = (LinearLayout) findViewById(R.id.buttons3LinearLayout);
        buttonRows[3] = (LinearLayout) findViewById(R.id.buttons4LinearLayout);
        //Array to keep Buttons;
        letterButtons = new Button[28];
        for (int i = 0; i < 4; i++) {
            for (int j = 0; j < 7; j++) {
                letterButtons[i * 7 + j] = (Button) buttonRows[i].getChildAt(j);
                letterButtons[i * 7 + j].setTag(String.valueOf(i * 7 + j));
                letterButtons[i * 7 + j].setOnClickListener(buttonClickListener);
            }
        }

        //Correct answer layout;
        correctAnswerLayout = (FlexboxLayout) findViewById(R.id.correctAnswerFlexboxLayout);
        correctCaptionView = (TextView) findViewById(R.id.correctCaptionTextView);
        coinsIconView = (ImageView) findViewById(R.id.coinsIconCorrectAnswerImageView);

        //Next Question Button;
        ((Button) findViewById(R.id.nextQuestionButton)).setOnClickListener(new NextPageClickListener(this));

        //Watch video for coins;
        watchVideoView = (TextView) findViewById(R.id.watchVideoAdsTextView);
        // Advertises a 50-coin reward for watching a video, with the text underlined through paint
        // flags.
        watchVideoView.setText(getString(R.string.watch_video_for_coins, 50));
        watchVideoView.setPaintFlags(watchVideoView.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        watchVideoView.setOnClickListener(new WatchAdsClickListener(this));

        //Init konfetti;
        konfettiManager = new ConfettiPresets((KonfettiView) findViewById(R.id.konfettiView));

        //Question number from the intent;
        questionNumber = Integer.valueOf(getIntent().getStringExtra("question_number"));

        //Shake animation;
        shakeAnimation = AnimationUtils.loadAnimation(this, R.anim.shake);

        //Carousel animations to the left and to the right;
        carouselLeftAnimation1 = AnimationUtils.loadAnimation(this, R.anim.carousel_to_left_animation_part1);
        carouselLeftAnimation2 = AnimationUtils.loadAnimation(this, R.anim.carousel_to_left_animation_part2);
        carouselRightAnimation1 = AnimationUtils.loadAnimation(this, R.anim.carousel_to_right_animation_part1);
        carouselRightAnimation2 = AnimationUtils.loadAnimation(this, R.anim.carousel_to_right_animation_part2);

        //Image for guessing ViewPager and properties;
        questionsInLevel = GameUtils.getPageSize(GameUtils.getPageOfIndex(questionNumber), database, GameUtils.gameCategory);
        // questionsInLevel, computed just above, must be ready before loadQuestion prints the
        // level position.
        imagePager = (ViewPager) findViewById(R.id.imageForGuessingViewPager);
        QuestionPagerAdapter questionPagerAdapter = new QuestionPagerAdapter(getSupportFragmentManager());
        questionPagerAdapter.activity = this;
        imagePager.setAdapter(questionPagerAdapter);
        imagePager.addOnPageChangeListener(new QuestionPageChangeListener(this));
        // Opens the page for the position within the 15-number page. For question 17, (17 - 1) %
        // 15 + 1 - 1 gives page 1, counting from zero. The intent extra is parsed again here.
        imagePager.setCurrentItem((Integer.valueOf(getIntent().getStringExtra("question_number")) - 1) % 15 + 1 - 1);

        // Builds the question screen once the views, coins manager and pager exist.
        loadQuestion();

        //If user was first time shown a tutorial;
        if (!preferences.getBoolean("moviequizgameuserwasshowintrotutorial", false)) {
            //Put true to preferences;
            SharedPreferences.Editor editor = preferences.edit();
            editor.putBoolean("moviequizgameuserwasshowintrotutorial", true);
            editor.apply();
            //Start IntroTutorial activity;
            Intent intent = new Intent(this, IntroTutorial.class);
            // The tutorial is shown on the first visit only; its flag is saved before the tutorial
            // starts.
            startActivity(intent);
        }

        // Banners & interstitials;
        AdSlot bannerSlot;
        AdInterstitial interstitialSlot;

        if (AdsInitializer.isRussianLocale(this)) {
            bannerSlot = new YandexBannerSlot(this, getString(R.string.yandex_mobile_ads_banner));
            interstitialSlot = new YandexInterstitialSlot(this, getString(R.string.yandex_interstitial_ads));
        } else {
            bannerSlot = new AdMobBannerSlot(this, getString(GameUtils.isMovieCategory()
                    ? R.string.mobile_ads_banner_bottom_main_mode_in_packs
                    : R.string.mobile_ads_banner_bottom_main_mode));
            interstitialSlot = new AdMobInterstitialSlot(this, getString(GameUtils.isMovieCategory()
                    ? R.string.mobile_ads_block_id_in_game_guess_by_letters_packs
                    : R.string.mobile_ads_block_id_in_game_guess_by_letters));
        }

        // The banner helper and the interstitial manager both receive coinsManager along with
        // their slot.
        bannerAds = new BannerLayoutHelper(this, coinsManager, (LinearLayout) findViewById(R.id.adsBannerBottomLinearLayout), bannerSlot);

        interstitialAds = new InterstitialAdManager(this, coinsManager, interstitialSlot);

    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes the shown balance on every resume, before any store reward is added.
        coinsManager.updateBalance();

        bannerAds.applyCompactLayout();

        //If user returned from Google Play;
        if (returnedFromStore) {
            // Cleared before paying, so the 200 coins are granted once for each return from the
            // store.
            returnedFromStore = false;
            //And set this variable to false and get 200 coins;
            addCoins(200);
            coinsManager.informationDialog
                    .show(this, getString(R.string.thanks),
                            getString(R.string.you_got_additional_coins, 200),
                            getResources().getDrawable(R.drawable.ic_coins),
                            0, null,
                            4, 2);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        //Cancel pending TMDB requests;
        QuestionImageLoader loader = QuestionImageLoader.getInstance(getApplicationContext());
        // Locks on the shared loader instance while reading and using its queue, then cancels
        // every request tagged "TagForTMDBRequest" when the screen stops.
        synchronized (loader) {
            RequestQueue requestQueue = loader.requestQueue;
            // The queue may not exist yet, in which case nothing is cancelled.
            if (requestQueue != null) {
                requestQueue.cancelAll("TagForTMDBRequest");
            }
        }
    }

    /**
     * If answer contains cyrillic chars;
     */
    public final boolean hasCyrillicAnswer() {
        // Returns true at the first character in the capital Cyrillic range. Lower-case letters
        // cannot occur here, because loadQuestion upper-cases the answer before either call.
        for (int i = 0; i < answer.length(); i++) {
            if ((answer.charAt(i) >= '\u0410') && (answer.charAt(i) <= '\u042f')) {
                return true;
            }
        }
        return false;
    }

    /**
     * Method to recognize if char is special or not;
     */

    public final boolean isPunctuationChar(char character) {
        // Wraps the char so that both checks share the single list below.
        return isPunctuationString(String.valueOf(character));
    }

    /**
     * Method to recognize if string is special or not;
     */

    public final boolean isPunctuationString(String character) {

        // Membership is an exact string match against the 26 entries, so multi-character input
        // never counts as punctuation.
        String[] punctuationCharacters = {
                "-", ".", ",", ":", "(", ")", "\u00ab", "\u00bb", "&", "\u2014", "\u2026",
                "/", "\\", "`", "\"", "!", "\u00a1", "?", "\u00bf", "'", "\u2019", "\u02bf", "\u2116", "+", "*", "="};

        for (int i = 0; i < 26; i++) {
            if (character.equals(punctuationCharacters[i])) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            // A failure to close is ignored, and destruction goes on.
            databaseHelper.close();
        } catch (Exception ignored) {
        }
    }

    @Override
    public void onPause() {
        // The video is paused before the superclass pause runs.
        pauseVideo();
        super.onPause();
    }

    // Listeners;
    public View.OnClickListener letterClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            //Return buttons to list, remove all written text from textViews;
            if (guessState == 0) {
                TextView textView = (TextView) view;
                // Returns the cell's letter to the button named by its tag, empties the cell and
                // saves. Cells set non-clickable (spaces, punctuation, hint letters, breaks) do
                // not deliver taps, so only typed letters come back. No answer check is needed,
                // since the answer is now incomplete.
                if (!textView.getText().equals("")) {
                    GameUtils.playSound(1, getApplicationContext());
                    Button buttonInstance = letterButtons[Integer.valueOf(
                            String.valueOf(textView.getTag()))];
                    buttonInstance.setVisibility(View.VISIBLE);
                    textView.setText("");

                    saveGameState(GuessImageByLetterActivity.this);
                }
            }
        }
    };

    public View.OnClickListener buttonClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            //Play keyboard sound;
            GameUtils.playSound(1, getApplicationContext());

            // The keyboard sound plays even after the question is guessed, but placement is
            // skipped then.
            if (guessState == 0) {

                // Fills the first visible, empty, clickable cell in reading order. For example,
                // with cells 0 and 1 filled and cell 2 a space, the letter lands in cell 3.
                for (int i = 0; i < letterViews.length; i++) {
                    //Append it to the textView;
                    if (letterViews[i].getVisibility() == View.VISIBLE
                            && letterViews[i].getText().equals("")
                            && letterViews[i].isClickable()) {
                        letterViews[i].setText(((Button) view).getText());
                        // The cell records the button's index tag, so a later tap, the delete
                        // action or a hint can give the letter back.
                        letterViews[i].setTag(view.getTag());
                        // INVISIBLE rather than GONE keeps the button's slot in its row and lets
                        // saveGameState tell used buttons from buttons beyond the count.
                        view.setVisibility(View.INVISIBLE);
                        //Check if answer is correct or not;
                        checkAnswer();
                        break;
                    }
                }

                // State is saved even when every cell was already full and nothing was placed.
                saveGameState(GuessImageByLetterActivity.this);
            }
        }
    };

    //Hints OnClickListener;

    public View.OnClickListener hintClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View clickedView) {

            if (guessState == 0) {

                // Prices are 20 coins to remove wrong letters, 40 to open the first word and 10 to
                // open one letter.
                int money = 0;
                if (clickedView == removeWrongLettersButton) {
                    money = 20;
                } else if (clickedView == openFirstWordButton) {
                    money = 40;
                } else if (clickedView == openClosedLetterButton) {
                    money = 10;
                }
                // The balance is checked when the hint is tapped, and a balance equal to the price
                // is enough. Payment happens only when the dialog is confirmed.
                if (coinsManager.coinsBalance - money >= 0) {
                    GameUtils.playSound(1, getApplicationContext());
                    //Show dialog: "You will pay...
                    final Dialog hintConfirmationDialog = new Dialog(GuessImageByLetterActivity.this);
                    hintConfirmationDialog.getWindow()
                            .setBackgroundDrawableResource(android.R.color.transparent);

                    hintConfirmationDialog.setContentView(R.layout.hint_confirmation_dialog);
                    TextView textView = hintConfirmationDialog.findViewById(R.id.hintDescriptionTextView);

                    if (clickedView == removeWrongLettersButton) {
                        textView.setText(R.string.remove_all_wrong_letters);
                    } else if (clickedView == openFirstWordButton) {
                        textView.setText(R.string.open_the_first_word);
                    } else if (clickedView == openClosedLetterButton) {
                        textView.setText(R.string.open_the_first_in_order_closed_letter);
                    }

                    Button button = hintConfirmationDialog.findViewById(R.id.hintConfirmationButton);
                    button.setText(getString(R.string.take_the_hint, money));
                    // The price is copied into a final local so the inner confirm listener can use
                    // it.
                    final int price = money;
                    button.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            //Play keyboard sound;
                            GameUtils.playSound(1, getApplicationContext());
                            // Paying through addCoins also runs its low-balance check, so a hint
                            // that leaves fewer than 50 coins can trigger the rating offer.
                            addCoins(-price);
                            //If user has pressed button "Wrong letter removed:";
                            if (clickedView == removeWrongLettersButton) {

                                // Typed letters are returned first, so every button that belongs
                                // to the answer is visible and counted below.
                                clearEnteredLetters(GuessImageByLetterActivity.this);

                                //Remainder of the word or phrase being guessed
                                String remainder = answer;

                                //First, we need to remove all letters already opened by hints;
                                for (TextView textView : letterViews) {
                                    // Letters already opened by hints are taken out of the
                                    // remainder, because their buttons are already hidden.
                                    if (textView.getVisibility() == View.VISIBLE) {
                                        if (textView.getCurrentTextColor() == getResources()
                                                .getColor(R.color.letter_opened_by_hint_color)
                                                && !textView.isClickable()) {
                                            if (!textView.getText().equals(" ")) {
                                                remainder = remainder.replaceFirst(String.valueOf(textView.getText()), "");
                                            }
                                        }
                                    } else {
                                        break;
                                    }
                                }

                                //Second we need to remove all buttons those already included to answer;
                                for (Button button : letterButtons) {
                                    // Visible buttons are scanned in index order. Each one whose
                                    // letter is still in the remainder consumes one occurrence;
                                    // the others are hidden. For example, remainder "ABBA" with
                                    // buttons A, X, B, K, B, A keeps A, B, B, A and hides X and K.
                                    if (button.getVisibility() == View.VISIBLE) {
                                        if (remainder.indexOf(String.valueOf(button.getText())) != -1) {
                                            remainder = remainder.replaceFirst(String.valueOf(button.getText()), "");
                                        } else {
                                            button.setVisibility(View.INVISIBLE);
                                        }
                                    }
                                }
                                //Disable our Hint button;
                                removeWrongLettersButton.setClickable(false);

                                // Balances logged by hint events are read after the payment.
                                GameUtils.logEvent(analytics, "hint_taken",
                                        new EventParam("hint_name", "removeAllWrongButtons"),
                                        new EventParam("question_number", questionNumber),
                                        new EventParam("table_name", GameUtils.gameCategory),
                                        new EventParam("coins_balance", coinsManager.coinsBalance));

                                //If user has pressed button "First word opened";
                            } else if (clickedView == openFirstWordButton) {

                                // complementer is the answer index for the current cell. It
                                // advances only past cells that end up holding text other than
                                // '↴', so blank or arrow break cells do not use up an answer
                                // character.
                                int complementer = 0;
                                for (TextView textView : letterViews) {
                                    //correctChar;
                                    String correctChar = String.valueOf(answer.charAt(complementer));
                                    //If we got space character:
                                    if (correctChar.equals(" ")) {
                                        //First word is over, we can check an answer;
                                        checkAnswer();
                                        // The walk ends at the first space, the end of the first
                                        // word. loadQuestion makes this button clickable only for
                                        // answers that contain a space.
                                        break;
                                    } else {
                                        // Locked cells, such as punctuation or earlier hint
                                        // letters, are left as they are.
                                        if (textView.isClickable()) {

                                            // A letter typed into this cell, right or wrong, goes
                                            // back to its button before the cell is overwritten.
                                            if (!textView.getText().equals("")) {
                                                Button button = letterButtons[Integer.valueOf(
                                                        String.valueOf(textView.getTag()))];
                                                button.setVisibility(View.VISIBLE);
                                            }

                                            textView.setText(correctChar);
                                            textView.setTextColor(getResources()
                                                    .getColor(R.color.letter_opened_by_hint_color));
                                            textView.setClickable(false);

                                            // The opened cell then claims a visible button
                                            // carrying the same letter, hides it and takes its
                                            // tag.
                                            boolean success = false;
                                            for (Button button : letterButtons) {
                                                if (button.getVisibility() == View.VISIBLE) {
                                                    if (button.getText().equals(correctChar)) {
                                                        textView.setTag(button.getTag());
                                                        button.setVisibility(View.INVISIBLE);
                                                        success = true;
                                                        break;
                                                    }
                                                }
                                            }

                                            // If no visible button has the letter, its copy is
                                            // sitting in another typed cell. The last such
                                            // clickable cell is emptied, so the letter is not
                                            // shown twice.
                                            if (!success) {
                                                for (int i = letterViews.length - 1; i >= 0; i--) {
                                                    if (letterViews[i].getVisibility() == View.VISIBLE
                                                            && letterViews[i].isClickable()) {
                                                        if (letterViews[i].getText().equals(correctChar)) {
                                                            letterViews[i].setText("");
                                                            break;
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }

                                    if (!(textView.getText().equals(""))
                                            && !(textView.getText().equals("↴"))) {
                                        complementer++;
                                    }
                                }

                                //Disable our Hint button;
                                openFirstWordButton.setClickable(false);

                                GameUtils.logEvent(analytics, "hint_taken",
                                        new EventParam("hint_name", "openFirstWord"),
                                        new EventParam("question_number", questionNumber),
                                        new EventParam("table_name", GameUtils.gameCategory),
                                        new EventParam("coins_balance", coinsManager.coinsBalance));

                                //If user has pressed "Open first closed letter" button
                            } else if (clickedView == openClosedLetterButton) {

                                // Here complementer advances past clickable cells and past locked
                                // cells with real text. Break cells are skipped, and every other
                                // cell maps to one answer character.
                                int complementer = 0;
                                for (TextView textView : letterViews) {
                                    //correctChar;
                                    String correctChar = String.valueOf(answer.charAt(complementer));
                                    //First closed or wrongly filled letter;
                                    if (textView.isClickable() && !textView.getText().equals(correctChar)) {

                                        // The target is the first clickable cell that is empty or
                                        // holds a wrong letter, and any typed letter in it goes
                                        // back to its button first. For "AB" typed as 'A', 'X',
                                        // the first cell matches and the second is opened as 'B'.
                                        if (!textView.getText().equals("")) {
                                            Button button = letterButtons[Integer.valueOf(
                                                    String.valueOf(textView.getTag()))];
                                            button.setVisibility(View.VISIBLE);
                                        }

                                        textView.setText(correctChar);
                                        textView.setTextColor(getResources()
                                                .getColor(R.color.letter_opened_by_hint_color));
                                        textView.setClickable(false);

                                        // Claims a matching visible button in the same way as the
                                        // first-word hint.
                                        boolean success = false;
                                        for (Button button : letterButtons) {
                                            if (button.getVisibility() == View.VISIBLE) {
                                                if (button.getText().equals(correctChar)) {
                                                    textView.setTag(button.getTag());
                                                    button.setVisibility(View.INVISIBLE);
                                                    success = true;
                                                    break;
                                                }
                                            }
                                        }

                                        // As in the first-word hint, a letter held only by another
                                        // typed cell is removed from the last such cell.
                                        if (!success) {
                                            for (int i = letterViews.length - 1; i >= 0; i--) {
                                                if (letterViews[i].getVisibility() == View.VISIBLE
                                                        && letterViews[i].isClickable()) {
                                                    if (letterViews[i].getText().equals(correctChar)) {
                                                        letterViews[i].setText("");
                                                        break;
                                                    }
                                                }
                                            }
                                        }

                                        //Check if all letters of the first word are opened;
                                        boolean allIsGuessed = true;


                                        // After opening, the first-word hint is locked if every
                                        // letter of the first word is now hint-opened, so it is
                                        // not offered for a word that is already fully shown.
                                        String[] words = answer.split(" ");

                                        if (words.length > 1) {

                                            // Checked only when the opened letter lies in the
                                            // first word, with complementer as its answer index.
                                            // In "STAR WARS", opening index 2 triggers the scan
                                            // and index 6 does not.
                                            if (complementer < words[0].length()) {

                                                // The scan covers the first word's cells and widens
                                                // by one for each blank or arrow break cell.
                                                // Hint-coloured letters and punctuation count as
                                                // open. Any other cell, including a correctly typed
                                                // one, ends the scan with the word not fully open.
                                                int firstWordLength = words[0].length();
                                                for (int j = 0; j < firstWordLength; j++) {
                                                    if (!letterViews[j].isClickable() &&
                                                            (letterViews[j].getText().equals("") || letterViews[j].getText().equals("↴"))) {
                                                        //A line break cell extends the range of the first word;
                                                        firstWordLength++;

                                                    } else if (letterViews[j].getCurrentTextColor() == getResources().getColor(R.color.letter_opened_by_hint_color)
                                                            || isPunctuationString(letterViews[j].getText().toString())) {
                                                        continue;
                                                    } else {
                                                        allIsGuessed = false;
                                                        break;
                                                    }
                                                }

                                                if (allIsGuessed) {
                                                    openFirstWordButton.setClickable(false);
                                                }

                                            }
                                        }

                                        //Check answer;
                                        checkAnswer();
                                        // Only one letter is opened per purchase.
                                        break;
                                    }

                                    // Counts a cell as one answer character unless it is a locked
                                    // blank or arrow break cell.
                                    if (textView.isClickable()
                                            || (!textView.isClickable()
                                            && !textView.getText().equals("")
                                            && !textView.getText().equals("↴"))) {
                                        complementer++;
                                    }
                                }

                                GameUtils.logEvent(analytics, "hint_taken",
                                        new EventParam("hint_name", "openFirstClosedLetter"),
                                        new EventParam("question_number", questionNumber),
                                        new EventParam("table_name", GameUtils.gameCategory),
                                        new EventParam("coins_balance", coinsManager.coinsBalance));

                            }

                            // The dialog is closed and the state saved after every hint type, so
                            // the paid result survives leaving the screen.
                            hintConfirmationDialog.dismiss();

                            //Save state;
                            saveGameState(GuessImageByLetterActivity.this);
                        }

                    });

                    hintConfirmationDialog.show();

                // If not enough coins, shake the coins balance and the hint button;
                } else {
                    // Without enough coins no hint dialog opens. Instead an error sound plays, the
                    // balance and the tapped hint both shake, and the get-coins dialog is shown.
                    GameUtils.playSound(3, getApplicationContext());
                    coinsBalanceLayout.startAnimation(shakeAnimation);
                    clickedView.startAnimation(shakeAnimation);

                    coinsManager.showGetCoinsDialog(analytics);
                }

            }
        }
    };

}
