/*
 * Runs the main menu screen. onCreate configures in-app purchases, makes the window full screen
 * and portrait, opens the movie database, asks for ad consent and starts the ad SDKs, builds a
 * CoinsManager around a rewarded-ad slot and gives each button its own click listener. onResume
 * clears saved game states when the questions language has changed, shows how many Movie questions
 * are guessed, refreshes the coin balance, and 600 ms later grants the daily bonus. The database
 * helper is closed in onDestroy and tagged network requests are cancelled in onStop.
 */
package com.meldaria.moviequizgame;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.internal.consent_sdk.zza;
import com.google.android.ump.ConsentRequestParameters;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.revenuecat.purchases.LogLevel;
import com.revenuecat.purchases.Purchases;
import com.revenuecat.purchases.PurchasesConfiguration;
import com.yandex.mobile.ads.common.MobileAds;

import java.util.Calendar;

import ads.AdMobRewardedSlot;
import ads.AdsInitializer;
import ads.RewardSlot;
import ads.YandexRewardedSlot;

import app.player.ConsentErrorListener;

import consent.ConsentCallback;

import app.quiz.ui.ChooseGameModeClickListener;
import app.quiz.ui.CoinsManager;
import app.quiz.ui.DatabaseConstants;
import app.quiz.ui.GameUtils;
import app.quiz.ui.MainMenuGameModesClickListener;
import app.quiz.ui.MainMenuPlayClickListener;
import app.quiz.ui.MainMenuRateClickListener;
import app.quiz.ui.MovieDatabaseHelper;
import app.quiz.ui.OtherAppsClickListener;
import app.quiz.ui.SettingsClickListener;
import app.quiz.ui.ShopButtonListener;

import startup.AdsInitListener;

import com.android.volley.RequestQueue;

public class MainMenuActivity extends AppCompatActivity implements DatabaseConstants {

    /**
     * Created in onCreate on moviesclip1.db and closed in onDestroy; database is the handle it
     * returns, used by onResume.
     */
    public MovieDatabaseHelper databaseHelper;
    public SQLiteDatabase database;
    public ImageButton newLevelsButton;
    public ImageButton rateButton;
    /**
     * Its preferences hold the last questions language and the day of the last bonus; it also owns
     * the balance view and the bonus dialog.
     */
    public CoinsManager coinsManager;

    public FirebaseAnalytics analytics;
    /**
     * These three views show the Movie progress that onResume computes.
     */
    public ProgressBar progressBar;
    public TextView percentageTextView;
    public TextView guessedCountTextView;
    
    @Override
    public void onDestroy() {
        super.onDestroy();
        // A failure while closing, including a helper that was never created, is ignored.
        try {
            databaseHelper.close();
        } catch (Exception ignored) {

        }
    }
    
    @Override
    public void onStop() {
        super.onStop();
        // requestQueue starts as null, so this runs only after it has been assigned.
        if (requestQueue != null) {
            // Only requests carrying this tag are cancelled, so their responses are not delivered
            // after the activity stops.
            requestQueue.cancelAll("TagForOurAppsRequest");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Purchases is configured first, with debug-level logging and the public key from string
        // resources.
        Purchases.setLogLevel(LogLevel.DEBUG);
        Purchases.configure(new PurchasesConfiguration.Builder(this, getString(R.string.revenuecat_public_sdk_key)).build());
        // Title removal and full screen must be requested before setContentView; hiding the action
        // bar may throw, and that is ignored.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().requestFeature(Window.FEATURE_ACTION_BAR);

        try {
            getSupportActionBar().hide();
        } catch (Exception ignored) {

        }
        setContentView(R.layout.activity_main_menu);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT );
        databaseHelper = new MovieDatabaseHelper(MainMenuActivity.this, "moviesclip1.db");
		database = databaseHelper.getDatabase();

        // Ask for the ad consent state and start the ads only when it allows them
        ConsentRequestParameters consentRequestParameters = new ConsentRequestParameters.Builder().build();
        AdsInitializer.consentInformation = zza.zza(MainMenuActivity.this).zzb();
        AdsInitializer.consentInformation.requestConsentInfoUpdate(MainMenuActivity.this, consentRequestParameters,
                new ConsentCallback(MainMenuActivity.this, 9), ConsentErrorListener.INSTANCE);
        // Checked right after the update request is sent, without waiting for ConsentCallback, so
        // it uses the consent state known at that moment.
        if (AdsInitializer.consentInformation.canRequestAds()) {
            AdsInitializer.initialize(MainMenuActivity.this);
        }

        // A Russian locale also starts the Yandex ads SDK and, below, gets a Yandex rewarded slot;
        // every other locale uses an AdMob slot with the double-daily-bonus unit.
        if (AdsInitializer.isRussianLocale(MainMenuActivity.this)) {
            MobileAds.initialize(MainMenuActivity.this, new AdsInitListener());
        }
        analytics = FirebaseAnalytics.getInstance(MainMenuActivity.this);

        RewardSlot rewardedSlot;

        if (AdsInitializer.isRussianLocale(MainMenuActivity.this)) {
            rewardedSlot = new YandexRewardedSlot(MainMenuActivity.this, getString(R.string.yandex_rewarded_video));
        } else {
            rewardedSlot = new AdMobRewardedSlot(MainMenuActivity.this, getString(R.string.mobile_ads_rewarded_video_for_double_daily_coins_bonus));
        }

        // CoinsManager receives the balance text view, the rewarded slot and analytics;
        // giveDailyBonus later passes its rewardedAdManager to the bonus dialog.
        coinsManager = new CoinsManager(MainMenuActivity.this, findViewById(R.id.currentCoinsBalanceTextView), rewardedSlot, analytics);

        progressBar = findViewById(R.id.numberOfGuessedQuestionsInGameProgressBar);
        percentageTextView = findViewById(R.id.percentageOfGuessedQuestionsInGameTextView);
        guessedCountTextView = findViewById(R.id.currentNumberOfGuessedQuestionsInGameTextView);


        // Each listener is given this activity; the new-levels and rate buttons also start pulse
        // and rotate animations.
        newLevelsButton = findViewById(R.id.newLevelsImageButton);
        newLevelsButton.setOnClickListener(new MainMenuPlayClickListener(MainMenuActivity.this));
        newLevelsButton.startAnimation(AnimationUtils.loadAnimation(this, R.anim.pulse_light));

        findViewById(R.id.playButton).setOnClickListener(new MainMenuGameModesClickListener(MainMenuActivity.this));

        rateButton = findViewById(R.id.rateImageButton);
        rateButton.setOnClickListener(new MainMenuRateClickListener(MainMenuActivity.this));
        rateButton.startAnimation(AnimationUtils.loadAnimation(this, R.anim.rotate360_often));

        findViewById(R.id.otherAppsButton).setOnClickListener(new OtherAppsClickListener(MainMenuActivity.this));
        findViewById(R.id.shopButton).setOnClickListener(new ShopButtonListener(MainMenuActivity.this));
        findViewById(R.id.settingsImageButton).setOnClickListener(new SettingsClickListener(MainMenuActivity.this));
        findViewById(R.id.otherGameModesButton).setOnClickListener(new ChooseGameModeClickListener(MainMenuActivity.this));
    }

    public RequestQueue requestQueue = null;

    @Override
    public void onResume() {

        super.onResume();
        // Set on every return to the menu, so screens opened from here, such as the question list,
        // read the Movie table.
        GameUtils.gameCategory = "Movie";
        String savedLanguage = coinsManager.preferences.getString("moviequizgameusercurrentgamelanguage", null);
        // A null stored language means nothing has been recorded yet, so the language is only
        // saved. A different non-null value clears m_current_game_state in Movie and in every
        // table named in packTableNames.
        if (savedLanguage == null || !savedLanguage.equals(GameUtils.getQuestionsLanguage(MainMenuActivity.this))) {
            // A changed questions language makes the saved game states useless
            if (savedLanguage != null) {
                database.execSQL("update Movie set m_current_game_state = ''");
                for (int i = 0; i < packTableNames.length; i++) {
                    database.execSQL("update " + packTableNames[i] + " set " + "m_current_game_state" + " = ''");
                }
            }
            // Runs both on the first run and after a change, so the current language is stored
            // before the next comparison; apply writes in the background.
            final SharedPreferences.Editor prefsEditor = coinsManager.preferences.edit();
            prefsEditor.putString("moviequizgameusercurrentgamelanguage", GameUtils.getQuestionsLanguage(MainMenuActivity.this));
            prefsEditor.apply();
        }

        int guessedQuestionsNumber = GameUtils.countGuessed(database, "Movie");
        int allQuestionsNumber = GameUtils.countRows(database, "Movie");
        // Integer percentage rounded down: 37 guessed of 120 gives 3700 / 120 = 30, shown as 30%
        // and 37/120.
        int progress = guessedQuestionsNumber * 100 / allQuestionsNumber;
        progressBar.setProgress(progress);
        percentageTextView.setText(String.valueOf(progress) + "%");
        guessedCountTextView.setText(String.valueOf(guessedQuestionsNumber) + "/" + String.valueOf(allQuestionsNumber));
        // Refreshes the balance each time the menu returns, after coins may have changed
        // elsewhere.
        coinsManager.updateBalance();
        try {
            // The Handler posts to the thread running onResume, so the bonus check runs 600 ms
            // later on the UI thread; exceptions from scheduling or from giveDailyBonus are
            // dropped.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                       MainMenuActivity.giveDailyBonus(MainMenuActivity.this);
                    } catch (Exception ignored) {

                    }
                }
            }, 600);
        } catch (Exception ignored) {

        }
    }
    /**
     * Awards the bonus when today's day of year differs from the stored one, whose default of -1
     * makes the first run qualify. Today is stored before the 50 coins are added, so with 44
     * stored and today 45 one resume awards and a second resume on day 45 does nothing.
     */
    public static void giveDailyBonus(MainMenuActivity mainMenuActivity) {
        final Calendar calendar = Calendar.getInstance();
        int currentDayOfYear = calendar.get(Calendar.DAY_OF_YEAR);
        if (currentDayOfYear != mainMenuActivity.coinsManager.preferences.getInt("moviequizgameuserdateoflastgamestart", -1)) {
            final SharedPreferences.Editor prefsEditor = mainMenuActivity.coinsManager.preferences.edit();
            prefsEditor.putInt("moviequizgameuserdateoflastgamestart", currentDayOfYear);
            prefsEditor.apply();
            mainMenuActivity.coinsManager.addCoins(50);
            mainMenuActivity.coinsManager.informationDialog.show(mainMenuActivity, mainMenuActivity.getString(R.string.congratulations),
                    mainMenuActivity.getString(R.string.you_have_received_the_daily_coin_bonus, 50),
                    mainMenuActivity.getResources().getDrawable(R.drawable.ic_coins), 2, mainMenuActivity.coinsManager.rewardedAdManager, 4, 2);
        }
    }

    /**
     * Opens this package's store listing through the market scheme; NO_HISTORY keeps it out of the
     * back stack and NEW_DOCUMENT with MULTIPLE_TASK gives it its own task.
     */
    public static void openStorePage(MainMenuActivity mainMenuActivity) {
        Uri uri = Uri.parse("market://details?id=" + mainMenuActivity.getBaseContext().getPackageName());
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                Intent.FLAG_ACTIVITY_NEW_DOCUMENT |
                Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
        try {
            mainMenuActivity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // Used when no app handles the market scheme; the same listing opens as a web page.
            mainMenuActivity.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/apps/details?id=" + mainMenuActivity.getBaseContext().getPackageName())));
        }
    }
}
