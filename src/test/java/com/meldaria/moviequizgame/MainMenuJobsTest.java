/*
 * Drives the main menu's start-up and buttons: the progress display, ads consent and start,
 * purchases, clearing saved question states after a language change, the daily coin bonus and its
 * doubling through a rewarded ad, the rate dialog with its store links, and navigation with its
 * click sound. Each test first resets purchases, logged analytics events and the ads initialized
 * flag, because these are held statically and would otherwise carry over. Most tests call
 * bonusTakenToday so the daily bonus dialog stays out of the way.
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
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.RatingBar;
import android.widget.TextView;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.revenuecat.purchases.Purchases;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import ads.AdMobRewardedSlot;
import ads.AdsInitializer;
import app.quiz.ui.MovieDatabaseHelper;

@RunWith(RobolectricTestRunner.class)
public class MainMenuJobsTest {
    /**
     * The preference key set once a rating was submitted; while it is false, the rate button shows
     * the star dialog.
     */
    private static final String RATED = "moviequizgameuseralreadypressedratebuttonwithselectingstars";
    private final Context context = RuntimeEnvironment.getApplication();
    private final SharedPreferences prefs = context.getSharedPreferences("moviequizgamesharedpreferences", Context.MODE_PRIVATE);

    /** A device without a store app: the market: link finds no activity. */
    public static class NoStoreMainMenuActivity extends MainMenuActivity {
        @Override
        public void startActivity(Intent intent) {
            // Only market links fail, so the activity's fallback to the store's web page can be
            // observed; every other intent goes through normally.
            if ("market".equals(intent.getScheme())) {
                throw new ActivityNotFoundException();
            }
            super.startActivity(intent);
        }
    }

    @Before
    public void reset() {
        Purchases.resetForTest();
        FirebaseAnalytics.clearLoggedEventsForTest();
        // The flag is cleared so each test can check that the activity starts the ads itself.
        AdsInitializer.initialized.set(false);
    }

    private void bonusTakenToday() {
        // Storing today's day of year as the last game start makes the daily bonus count as
        // already taken.
        prefs.edit().putInt("moviequizgameuserdateoflastgamestart", Calendar.getInstance().get(Calendar.DAY_OF_YEAR)).commit();
    }

    private static int savedStates(SQLiteDatabase database) {
        // Counts the rows whose m_current_game_state is 'saved', which a language change clears.
        Cursor cursor = database.rawQuery("select count(*) from Movie where m_current_game_state = 'saved'", null);
        cursor.moveToFirst();
        int count = cursor.getInt(0);
        cursor.close();
        return count;
    }

    private static String text(Dialog dialog) {
        return ((TextView) dialog.findViewById(R.id.informationDialogTextTextView)).getText().toString();
    }

    @Test
    public void startShowsProgressStartsAdsAndPurchasesAndClearsStatesOnceAfterALanguageChange() {
        // Seven questions are guessed and have saved states; the database is closed before the
        // activity opens its own.
        SQLiteDatabase database = new MovieDatabaseHelper(context, "moviesclip1.db").getDatabase();
        database.execSQL("update Movie set m_is_guessed = 1, m_current_game_state = 'saved' where m_number_in_quiz <= 7");
        database.close();
        bonusTakenToday();
        // The stored game language fr differs from the chosen questions language en, so start-up
        // clears the saved states once.
        prefs.edit().putString("moviequizgameusercurrentgamelanguage", "fr").commit();
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString("pref_questionsLanguages", "en").commit();

        ActivityController<MainMenuActivity> controller = Robolectric.buildActivity(MainMenuActivity.class).setup();
        MainMenuActivity activity = controller.get();
        shadowOf(Looper.getMainLooper()).idle();

        // 7/31 is 22.58%, shown as 22% and set as progress 22.
        assertEquals("22%", activity.percentageTextView.getText().toString());
        assertEquals("7/31", activity.guessedCountTextView.getText().toString());
        assertEquals(22, activity.progressBar.getProgress());
        assertNotNull(activity.newLevelsButton.getAnimation());
        assertNotNull(activity.rateButton.getAnimation());
        // Consent was unknown at the start: the ads start through the consent update's callbacks.
        assertTrue(AdsInitializer.consentInformation.canRequestAds());
        assertTrue(AdsInitializer.initialized.get());
        assertNotNull(Purchases.getSharedInstance());
        // The stored language is updated to en, so a later resume sees no change.
        assertEquals(0, savedStates(activity.database));
        assertEquals("en", prefs.getString("moviequizgameusercurrentgamelanguage", null));

        // A state saved after start-up survives pause and resume, which shows the clear happens
        // only on a language change.
        activity.database.execSQL("update Movie set m_current_game_state = 'saved' where m_number_in_quiz = 1");
        controller.pause().resume();
        assertEquals(1, savedStates(activity.database));
    }

    @Test
    public void dailyBonusComesOnceADayAndDoublesThroughTheRewardedAd() {
        // Nothing is stored, so the bonus is due: after 600 ms of looper time, 50 coins are added
        // and the bonus dialog shows.
        ActivityController<MainMenuActivity> controller = Robolectric.buildActivity(MainMenuActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertEquals(50, prefs.getInt("moviequizgameusercoins", 0));
        Dialog bonus = ShadowDialog.getLatestDialog();
        assertEquals(context.getString(R.string.you_have_received_the_daily_coin_bonus, 50), text(bonus));

        AdMobRewardedSlot slot = (AdMobRewardedSlot) controller.get().coinsManager.rewardedAdManager.rewardedVideoAd;
        // With no loaded ad, doubling shows a toast and keeps the dialog open; idling then
        // finishes loading, so the slot is ready.
        slot.rewardedAd = null;
        bonus.findViewById(R.id.doubleYourBonusButton).performClick();
        assertEquals(context.getString(R.string.problem_with_loading_video_ad), ShadowToast.getTextOfLatestToast());
        assertTrue(bonus.isShowing());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(slot.isReady());

        // With the ad ready, doubling closes the dialog and adds another 50, for 100 in all.
        bonus.findViewById(R.id.doubleYourBonusButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(bonus.isShowing());
        assertEquals(100, prefs.getInt("moviequizgameusercoins", 0));
        assertEquals(context.getString(R.string.you_have_doubled_todays_bonus_to_x_coins, 100), text(ShadowDialog.getLatestDialog()));

        // Resuming on the same day grants no second bonus.
        controller.pause().resume();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertEquals(100, prefs.getInt("moviequizgameusercoins", 0));
    }

    @Test
    public void rateAsksForStarsUntilRatedThenGoesStraightToTheStore() {
        bonusTakenToday();
        MainMenuActivity activity = Robolectric.buildActivity(MainMenuActivity.class).setup().get();
        String market = "market://details?id=" + context.getPackageName();

        // Before any rating, the button opens the star dialog, preset to 5 stars.
        activity.rateButton.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        RatingBar stars = dialog.findViewById(R.id.dialogRatingBar);
        assertEquals(5, stars.getRating(), 0);
        // Four stars sends the user to the market link, closes the dialog and stores the rated
        // flag.
        stars.setRating(4);
        dialog.findViewById(R.id.rankDialogButton).performClick();
        assertEquals(market, shadowOf(activity).getNextStartedActivity().getDataString());
        assertFalse(dialog.isShowing());
        assertTrue(prefs.getBoolean(RATED, false));

        // With the flag cleared, three stars only shows a thank-you toast and starts nothing.
        prefs.edit().putBoolean(RATED, false).commit();
        activity.rateButton.performClick();
        dialog = ShadowDialog.getLatestDialog();
        ((RatingBar) dialog.findViewById(R.id.dialogRatingBar)).setRating(3);
        dialog.findViewById(R.id.rankDialogButton).performClick();
        assertEquals(context.getString(R.string.thanks_for_rate), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());

        // The 3-star submission also set the flag, so the next press opens no new dialog and goes
        // straight to the store.
        activity.rateButton.performClick();
        assertSame(dialog, ShadowDialog.getLatestDialog());
        assertEquals(market, shadowOf(activity).getNextStartedActivity().getDataString());
        // The second logged event carries the 3 stars, and the third records the direct press.
        List<FirebaseAnalytics.LoggedEvent> events = FirebaseAnalytics.getLoggedEventsForTest();
        assertEquals(3, events.get(1).params.getInt("number_of_stars"));
        assertEquals("rate_button_pressed", events.get(2).name);
    }

    @Test
    public void storeOpensItsWebPageWhenNoAppTakesTheMarketLink() {
        bonusTakenToday();
        prefs.edit().putBoolean(RATED, true).commit();
        // With the flag set, the button goes straight to the store; this subclass makes the market
        // link fail, so the store's web page is started instead.
        MainMenuActivity activity = Robolectric.buildActivity(NoStoreMainMenuActivity.class).setup().get();
        activity.rateButton.performClick();
        assertEquals("http://play.google.com/store/apps/details?id=" + context.getPackageName(),
                shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void menuButtonsOpenTheirScreensWithTheClickSoundOnlyWhenSoundIsOn() {
        bonusTakenToday();
        List<ShadowMediaPlayer> players = new ArrayList<>();
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        MainMenuActivity activity = Robolectric.buildActivity(MainMenuActivity.class).setup().get();

        // Buttons and the screens they start, matched by index; only the new-levels button passes
        // main_game_mode 1.
        int[] buttons = {R.id.newLevelsImageButton, R.id.playButton, R.id.otherGameModesButton, R.id.shopButton, R.id.settingsImageButton};
        Class<?>[] screens = {GameModesActivity.class, GameModesActivity.class, ChooseGameModeActivity.class, ShopActivity.class, SettingsActivity.class};
        for (int i = 0; i < buttons.length; i++) {
            activity.findViewById(buttons[i]).performClick();
            Intent intent = shadowOf(activity).getNextStartedActivity();
            assertEquals(screens[i].getName(), intent.getComponent().getClassName());
            assertEquals(i == 0 ? 1 : -1, intent.getIntExtra("main_game_mode", -1));
            // While sound is on, each click creates exactly one click-sound player.
            assertEquals(i + 1, players.size());
        }
        // On a device the player tells its prepared listener after create's prepare; it starts there.
        players.get(0).invokePreparedListener();
        assertEquals(ShadowMediaPlayer.State.STARTED, players.get(0).getState());
        // Opening the shop logs open_shop with the calling activity's class as from_activity.
        FirebaseAnalytics.LoggedEvent shop = FirebaseAnalytics.getLoggedEventsForTest().get(0);
        assertEquals("open_shop", shop.name);
        assertEquals(MainMenuActivity.class.toString(), shop.params.getString("from_activity"));

        // With sound off the screen still opens, but no further player is created.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString("pref_soundMode", "off").commit();
        activity.findViewById(R.id.playButton).performClick();
        assertNotNull(shadowOf(activity).getNextStartedActivity());
        assertEquals(5, players.size());
    }
}
