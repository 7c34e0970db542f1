package app.quiz.ui;

import android.app.Activity;
import android.content.SharedPreferences;
import android.util.Log;

import com.meldaria.moviequizgame.GuessImageByLetterActivity;

import interstitial.AdInterstitial;

/**
 * Управление показом интерстишл-рекламы:
 * решает, когда показывать fullscreen-рекламу и когда её загружать.
 */
public class InterstitialAdManager {

    public Activity activity;
    public CoinsManager gameState;
    public AdInterstitial interstitialAd;

    public InterstitialAdManager(Activity activity, CoinsManager gameState, AdInterstitial interstitialAd) {
        this.activity = activity;
        this.gameState = gameState;
        this.interstitialAd = interstitialAd;
        // The callback is attached before the first load so that this manager receives the ad's
        // events.
        this.interstitialAd.manager = this;
        this.interstitialAd.load();
    }

    /**
     * Показывает интерстишл, если он загружен и подошло время, иначе загружает его.
     */
    public void maybeShowAd() {
        // Ad-free users return here, so the counter below never grows for them.
        if (gameState.isAdsRemoved()) {
            return;
        }
        // This is an exact class match; a subclass of GuessImageByLetterActivity takes the other
        // branch.
        if (activity.getClass() == GuessImageByLetterActivity.class) {
            //Увеличиваем счётчик вопросов, заданных без показа рекламы:
            int questionsNumberWithoutAds = gameState.preferences.getInt("moviequizgamequestionsnumberwithoutads", 0);
            questionsNumberWithoutAds++;
            SharedPreferences.Editor editor = gameState.preferences.edit();
            editor.putInt("moviequizgamequestionsnumberwithoutads", questionsNumberWithoutAds);
            // apply writes to disk asynchronously, but the new value can be read from the
            // preferences at once.
            editor.apply();
            if (interstitialAd.isReady()) {
                // Example: when the counter is 5 after this call, nothing is shown; at 6 or more
                // the loaded ad is shown. Only onAdShown resets the counter.
                if (questionsNumberWithoutAds >= 6) {
                    //Загруженная реклама показывается не раньше шестого вопроса без рекламы:
                    interstitialAd.show();
                }
            } else {
                // No ad is shown on this call, even when the counter is already high enough.
                interstitialAd.load();
            }
        } else if (interstitialAd.isReady()) {
            //В остальных активностях загруженный интерстишл показывается сразу.
            interstitialAd.show();
        } else {
            //Интерстишл не готов к показу - запускаем его загрузку.
            interstitialAd.load();
        }
    }

    /**
     * Вызывается при показе рекламы.
     */
    public void onAdShown() {
        //После показа рекламы счётчик вопросов без рекламы сбрасывается до нуля:
        if (activity.getClass() == GuessImageByLetterActivity.class) {
            // The reset happens only on the question screen, the one place where the counter is
            // increased.
            SharedPreferences.Editor editor = gameState.preferences.edit();
            editor.putInt("moviequizgamequestionsnumberwithoutads", 0);
            editor.apply();
        }
        Log.d("MovieQuizGame", "The ad was shown.");
    }
}
