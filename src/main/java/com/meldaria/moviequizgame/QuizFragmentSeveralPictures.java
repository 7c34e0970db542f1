/*
 * Runs a picture quiz in which a movie still is hidden behind four quarter tiles that the player
 * uncovers one at a time before picking the title from a grid of buttons. startQuiz loads every
 * movie id from the database in random order, picks the question pool and calls showNextQuestion,
 * which takes one id as the answer, loads its image and fills the visible buttons with other
 * titles. The two click listeners update the shared counters and score, reveal tiles through
 * cropPartImage, and either show the results dialog or post a SeveralPicturesRunnable to move on.
 * In mode 1 a 61-second CountDownTimer ends the game and submits the score to a leaderboard; in
 * mode 2 the game ends once every chosen question is answered correctly. updateChoiceRows and, for
 * mode 2, loadFreeModeQuestionCount must run before startQuiz so that rowCount and the question
 * count are set.
 */
package com.meldaria.moviequizgame;

import com.google.android.gms.auth.api.signin.GoogleSignIn;

import android.app.DialogFragment;
import android.app.Fragment;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import com.google.android.gms.games.Games;

import app.quiz.ui.CoinsManager;
import app.quiz.ui.DatabaseConstants;
import app.quiz.ui.GameUtils;
import app.quiz.ui.InterstitialAdManager;
import app.quiz.ui.MovieDatabaseHelper;
import app.quiz.ui.QuestionImageLoader;
import app.quiz.ui.ResultsDialogFragment;
import app.quiz.ui.SeveralPicturesRunnable;
import app.quiz.ui.CounterHolder;

import ads.AdMobInterstitialSlot;
import ads.AdsInitializer;
import ads.YandexInterstitialSlot;

import interstitial.AdInterstitial;

import com.google.android.gms.games.LeaderboardsClient;

/**
 * Фрагмент квиза у коме се слика филма открива по четвртинама.
 */
public class QuizFragmentSeveralPictures extends Fragment implements DatabaseConstants {
    /**
     * The four tiles, in order: top-left, top-right, bottom-left, bottom-right quarter of the
     * question image, matching part numbers 1 to 4 in cropPartImage.
     */
    public ImageView partImageView1;
    public ImageView partImageView2;
    public ImageView partImageView3;
    public ImageView partImageView4;
    /**
     * Holds the full question image that the loader fills; every tile is cut from its drawable, so
     * it must hold a BitmapDrawable before any tile is revealed.
     */
    public ImageView currentQuestionImage;
    public TextView scoreTextView;
    public TextView pointsTextView;
    public ProgressBar timerProgressBar;
    public CountDownTimer timer;
    public TextView questionTextView;
    /**
     * Three rows of answer buttons; each button's hint holds the movie id behind its title, and
     * the click listener compares that hint with correctId.
     */
    public LinearLayout[] answerRows;
    public TextView answerTextView;

    public ProgressBar loadingProgressBar;
    public LinearLayout retryLayout;

    public Animation shakeAnimation;
    public Animation leftToRightAnimation;
    public Animation rightToLeftAnimation;

    /**
     * All movie ids, reshuffled for each question to supply the wrong choices; choiceIds is the
     * pool the correct answers are drawn from, and it shrinks by one per question.
     */
    public List<String> movieIds;
    public List<String> choiceIds; // ИД-еви филмова за питања
    public Handler handler;
    public SecureRandom random;
    public String correctId; // ИД филма који је тачан одговор

    public static final int DEFAULT_INDEX = 0;

    public int rowCount; // број видљивих редова дугмади
    public int correctCount; // укупан број тачних одговора
    public int answerCount; // укупан број одговора
    public int hintsUsed; // број откривених делова слике у текућем питању

    public MovieDatabaseHelper databaseHelper;
    public SQLiteDatabase database; // омогућава приступ БП на Андроиду

    public InterstitialAdManager adController;

    /**
     * Created only in mode 1, so the score code must stay behind the gameMode == 1 checks.
     */
    public CounterHolder scoreState;
    /**
     * maxQuestions is the number the user asked for in mode 2; questionCount is that number capped
     * by the number of movies in startQuiz.
     */
    public int maxQuestions = 10;
    public int questionCount = 10;

    public int imageWidth = 0; // ширина за скалирање дела слике (0 = без скалирања)
    public int imageHeight = 0; // висина за скалирање дела слике (0 = без скалирања)

    // слушалац онКлика за парче слике
    public View.OnClickListener partClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // A tile reacts only while it has a drawable; showNextQuestion clears all four, so a
            // tile stays inert until some drawable is put on it.
            ImageView imageView = (ImageView) view;
            if (imageView.getDrawable() != null) {
                // пушта звук кликања дугмета
                GameUtils.playSound(1, getActivity());

                // увећава број помоћи само ако је игра у режиму такмичења
                if (GameUtils.gameMode == 1) {
                    // Each tile is disabled after its first reveal, so hintsUsed rises at most
                    // once per tile and runs from 0 to 4 within a question.
                    hintsUsed++;
                }

                // одређивање које дугме је додирнуто
                switch (view.getId()) {
                    // The view id picks the quarter: each tile gets its own quarter of the current
                    // question image, cut and scaled by cropPartImage.
                    case R.id.partImageView1:
                        partImageView1.setImageDrawable(cropPartImage
                                (currentQuestionImage.getDrawable(), 1, Color.WHITE));
                        break;
                    case R.id.partImageView2:
                        partImageView2.setImageDrawable(cropPartImage
                                (currentQuestionImage.getDrawable(), 2, Color.WHITE));
                        break;
                    case R.id.partImageView3:
                        partImageView3.setImageDrawable(cropPartImage
                                (currentQuestionImage.getDrawable(), 3, Color.WHITE));
                        break;
                    case R.id.partImageView4:
                        partImageView4.setImageDrawable(cropPartImage
                                (currentQuestionImage.getDrawable(), 4, Color.WHITE));
                }
                view.setEnabled(false); // онемогућава дугме на које је кликнуто
            }
        }
    };

    // слушалац онКлика за дугмад са понуђеним одговорима
    public View.OnClickListener choiceClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            Button choiceButton = (Button) view;
            // answerCount counts every tap, wrong ones included, so in mode 1 it gives the
            // question number and in mode 2 it goes to the results dialog as the number of
            // attempts.
            ++answerCount;

            // The hint, not the visible text, identifies the movie; showNextQuestion writes the id
            // there for each visible button.
            String answer = choiceButton.getHint().toString();

            // A correct pick ends the question in both modes: all buttons and tiles are disabled
            // and the full image is rebuilt from its four quarters.
            if (answer.equals(correctId)) {
                disableAnswers();

                // пушта звук тачног одговора
                GameUtils.playSound(2, getActivity());

                partImageView1.setImageDrawable(cropPartImage
                        (currentQuestionImage.getDrawable(), 1, Color.WHITE));
                partImageView2.setImageDrawable(cropPartImage
                        (currentQuestionImage.getDrawable(), 2, Color.WHITE));
                partImageView3.setImageDrawable(cropPartImage
                        (currentQuestionImage.getDrawable(), 3, Color.WHITE));
                partImageView4.setImageDrawable(cropPartImage
                        (currentQuestionImage.getDrawable(), 4, Color.WHITE));

                // инкрементира се укупан број тачних одговора
                ++correctCount;

                // приказана порука тачног одговора
                answerTextView.setText(R.string.correct_answer);
                answerTextView.setTextColor(getResources().getColor(R.color.correct_answer));

                // додељивање поена у режиму такмичења
                if (GameUtils.gameMode == 1) {
                    pointsTextView.startAnimation(rightToLeftAnimation);
                    int score = 0;
                    // Points depend on how many tiles were opened, and only when questionsMode is
                    // 3; for example, two tiles then a correct pick gives +60. With no tile
                    // opened, or any other questionsMode, no case matches and the gain is 0.
                    if (GameUtils.questionsMode == 3) {
                        switch (hintsUsed) {
                            case 1:
                                score = 100;
                                break;
                            case 2:
                                score = 60;
                                break;
                            case 3:
                                score = 40;
                                break;
                            case 4:
                                score = 20;
                                break;
                        }
                    }
                    // The running total lives in the shared CounterHolder, which the timer's
                    // onFinish reads to report the final score.
                    scoreState.count += score;
                    // The plus sign is added by hand because gains are never negative; losses
                    // below already carry their own minus sign.
                    pointsTextView.setText("+" + String.valueOf(score));
                    pointsTextView.setTextColor(getResources().getColor(R.color.correct_answer));
                }
                // обоји изабрано дугме у зелено
                choiceButton.setBackgroundColor(getResources().getColor(R.color.correct_answer));

                // In mode 2 a question ends only on a correct pick, so correctCount equals the
                // number of finished questions, and the game ends when it reaches questionCount.
                // Mode 1 never ends here; it only ends when the timer finishes, so it always goes
                // on to the next question.
                if (GameUtils.gameMode != 1 && correctCount == questionCount) {
                    adController.maybeShowAd();
                    ResultsDialogFragment quizResults
                            = ResultsDialogFragment.newInstance(answerCount, questionCount);
                    quizResults.show(getChildFragmentManager(), "quiz results");
                } else {
                    // одложено наставља игру
                    handler.postDelayed(
                            new SeveralPicturesRunnable(QuizFragmentSeveralPictures.this),
                            GameUtils.getStopTimeBeforeNextQuestion(getActivity()));
                }
            }
            else {
                // In mode 2 a wrong pick disables only that button, and the player may keep
                // guessing on the same question.
                choiceButton.setEnabled(false); // онемогући дугме са нетачним одговором

                // пушта звук нетачног одговора
                GameUtils.playSound(3, getActivity());

                // приказана порука нетачног одговора
                answerTextView.setText(R.string.incorrect_answer);
                answerTextView.setTextColor(getResources().getColor(R.color.incorrect_answer));

                // покрени “shake animation” na text
                if (GameUtils.gameMode != 1)
                    answerTextView.startAnimation(shakeAnimation);

                // одузимање поена у режиму такмичења
                if (GameUtils.gameMode == 1) {
                    pointsTextView.startAnimation(leftToRightAnimation);
                    // Penalties also depend on tiles opened when questionsMode is 3: a wrong pick
                    // with no tile opened costs 100, and with three tiles opened it costs 40. Any
                    // other questionsMode gives 0.
                    int score = 0;
                    if (GameUtils.questionsMode == 3) {
                        switch (hintsUsed) {
                            case 0:
                                score = -100;
                                break;
                            case 1:
                                score = -20;
                                break;
                            case 2:
                                score = -30;
                                break;
                            case 3:
                                score = -40;
                                break;
                            case 4:
                                score = -50;
                                break;
                        }
                    }
                    // Adding a negative score lowers the total, which may drop below zero because
                    // nothing clamps it.
                    scoreState.count += score;
                    pointsTextView.setText(String.valueOf(score));
                    pointsTextView.setTextColor(getResources().getColor(R.color.incorrect_answer));
                    // In mode 1 one wrong pick ends the question, unlike mode 2, so the answers
                    // are locked, the picture is revealed and the right button is shown.
                    disableAnswers();

                    partImageView1.setImageDrawable(cropPartImage
                            (currentQuestionImage.getDrawable(), 1, Color.WHITE));
                    partImageView2.setImageDrawable(cropPartImage
                            (currentQuestionImage.getDrawable(), 2, Color.WHITE));
                    partImageView3.setImageDrawable(cropPartImage
                            (currentQuestionImage.getDrawable(), 3, Color.WHITE));
                    partImageView4.setImageDrawable(cropPartImage
                            (currentQuestionImage.getDrawable(), 4, Color.WHITE));

                    // обоји дугме са тачним одговором у зелено
                    for (int row = 0; row < rowCount; row++) {
                        // Scans only the visible rows for the button whose hint is correctId and
                        // colours it; the break leaves only the inner loop, so later rows are
                        // still scanned.
                        for (int column = 0; column < answerRows[row].getChildCount(); column++) {
                            Button button = (Button) answerRows[row].getChildAt(column);
                            if (button.getHint().toString().equals(correctId)) {
                                button.setBackgroundColor(getResources().getColor(R.color.correct_answer));
                                break;
                            }
                        }
                    }

                    // The wrong button is coloured after the scan, so it stays red even though it
                    // is in the grid the scan walked.
                    choiceButton.setBackgroundColor
                            (getResources().getColor(R.color.incorrect_answer));

                    // одложено наставља игру
                    handler.postDelayed(
                            new SeveralPicturesRunnable(QuizFragmentSeveralPictures.this),
                            GameUtils.getStopTimeBeforeNextQuestion(getActivity()));
                }
            }

            // ажурира текстуалну ознаку текућег броја поена
            if (GameUtils.gameMode == 1)
                scoreTextView.setText(getResources().getString(R.string.current_score, scoreState.count));
        }
    };

    // креира приказ фрагмента
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        // Builds the view, opens the database, binds every widget and listener, then sets up the
        // timer or hides the score widgets, depending on the mode.
        super.onCreateView(inflater, parent, savedInstanceState);

        View view = inflater.inflate(R.layout.fragment_quiz_fragment_several_pictures, parent, false);

        // отвара базу података
        databaseHelper = new MovieDatabaseHelper(getActivity(), "moviesclip1.db");
        // The database handle is kept for startQuiz and getMovieTitle and is closed again in
        // onDestroy.
        database = databaseHelper.getDatabase();

        // иницијализовати приватне променљиве
        this.movieIds = new ArrayList<>();
        this.choiceIds = new ArrayList<>();
        this.random = new SecureRandom();
        // The Handler posts the delayed SeveralPicturesRunnable that moves on to the next question
        // after an answer.
        this.handler = new Handler();

        this.scoreTextView
                = (TextView) view.findViewById(R.id.currentScoreTextViewSeveralPictures);
        this.pointsTextView
                = (TextView) view.findViewById(R.id.receivedPointsForPreviousAnswerTextViewSeveralPictures);
        this.timerProgressBar
                = (ProgressBar) view.findViewById(R.id.timerProgressBarSeveralPictures);
        this.questionTextView
                = (TextView) view.findViewById(R.id.questionsNumberTextViewSeveralPictures);
        this.partImageView1
                = (ImageView) view.findViewById(R.id.partImageView1);
        this.partImageView2
                = (ImageView) view.findViewById(R.id.partImageView2);
        this.partImageView3
                = (ImageView) view.findViewById(R.id.partImageView3);
        this.partImageView4
                = (ImageView) view.findViewById(R.id.partImageView4);
        this.currentQuestionImage
                = (ImageView) view.findViewById(R.id.currentQuestionImageImageView);
        this.loadingProgressBar
                = (ProgressBar) view.findViewById(R.id.processLoadingSignProgressBarSeveralPictures);
        this.retryLayout
                = (LinearLayout) view.findViewById(R.id.retryLoadSignLinearLayoutSeveralPictures);

        // If the question image fails to load, tapping the retry area hides it and asks the loader
        // again for the same correctId, with the same views and this fragment as for the first
        // load.
        this.retryLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // пушта звук клика
                GameUtils.playSound(1, getActivity().getApplicationContext());

                // скрива retry layout
                retryLayout.setVisibility(View.GONE);

                // покушава поново да учита слику питања
                QuestionImageLoader.getInstance(
                        getActivity().getApplicationContext()).loadQuestionImage
                        (correctId, "w780", null, currentQuestionImage,
                                getActivity(), loadingProgressBar, retryLayout, null,
                                QuizFragmentSeveralPictures.this);
            }
        });

        // The layout has exactly three answer rows; rowCount, set in updateChoiceRows, decides how
        // many of them are used.
        this.answerRows = new LinearLayout[3];
        this.answerRows[0] = (LinearLayout) view.findViewById(R.id.row1LinearLayoutSeveralPictures);
        this.answerRows[1] = (LinearLayout) view.findViewById(R.id.row2LinearLayoutSeveralPictures);
        this.answerRows[2] = (LinearLayout) view.findViewById(R.id.row3LinearLayoutSeveralPictures);
        this.answerTextView
                = (TextView) view.findViewById(R.id.answerTextViewSeveralPictures);

        partImageView1.setOnClickListener(partClickListener);
        partImageView2.setOnClickListener(partClickListener);
        partImageView3.setOnClickListener(partClickListener);
        partImageView4.setOnClickListener(partClickListener);

        // Every button in all three rows shares one listener; hidden rows keep it, so making a row
        // visible needs no rewiring.
        for (LinearLayout row : answerRows) {
            for (int column = 0; column < row.getChildCount(); column++) {
                Button choiceButton = (Button) row.getChildAt(column);
                choiceButton.setOnClickListener(choiceClickListener);
            }
        }

        // почетни текст и елементи зависно од режима игре
        this.questionTextView.setText(getResources().getString(R.string.first_question));

        // Mode 1 gets the score holder, the timer and the slide animations for the points label;
        // mode 2 hides those widgets and loads only the shake animation, which its wrong-answer
        // branch uses.
        if (GameUtils.gameMode == 1) {

            this.scoreState = new CounterHolder();

            //иницијализоване ставке у режиму игре такмичења
            this.timerProgressBar.setMax(60); // максимум мерача тајмера у секундама
            // Runs for 61 seconds with a tick each second, so the bar, whose maximum is 60, starts
            // full and counts down.
            this.timer = new CountDownTimer(61000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    try {
                        // Integer division drops the fraction: 45500 ms left gives 45 on the bar.
                        long second = millisUntilFinished / 1000; // обрачун преосталих секунди
                        timerProgressBar.setProgress((int) second);
                    }catch (Exception e)
                    {

                    }
                }

                @Override
                public void onFinish() {
                    // Time up ends the game: answers are locked, an ad may be shown, the results
                    // dialog gets the point total under NUMBER_OF_POINTS, and the same total goes
                    // to the leaderboard.
                    try {
                        disableAnswers();
                        adController.maybeShowAd();
                        int finalScore = scoreState.count;
                        DialogFragment quizResults = new ResultsDialogFragment();
                        Bundle args = new Bundle();
                        args.putInt("NUMBER_OF_POINTS", finalScore);
                        quizResults.setArguments(args);
                        // Allowing state loss lets the results and the score through when time runs
                        // out in the background.
                        getChildFragmentManager().beginTransaction().add(quizResults, "quiz results").commitAllowingStateLoss();

                        // шаље резултат на табелу најбољих
                        LeaderboardsClient leaderboardsClient =
                                Games.getLeaderboardsClient(getActivity(), GoogleSignIn.getLastSignedInAccount(getActivity()));
                        // Uses the last signed-in account for the leaderboard client; any
                        // exception from this or from the dialog step is caught and ignored.
                        leaderboardsClient.submitScore(
                                        getString(R.string.leaderboard_arcade),
                                        scoreState.count);
                    }
                    catch (Exception e)
                    {

                    }
                }
            };

            this.leftToRightAnimation
                    = AnimationUtils.loadAnimation(getActivity(), R.anim.left_to_right);
            this.rightToLeftAnimation
                    = AnimationUtils.loadAnimation(getActivity(), R.anim.right_to_left);
        } else if (GameUtils.gameMode == 2) {
            // у слободном режиму скрива елементе режима такмичења

            this.timerProgressBar.setVisibility(View.GONE); // скрива мерач тајмера
            this.scoreTextView.setVisibility(View.GONE); // скрива текући број поена
            this.pointsTextView.setVisibility(View.GONE); // скрива поене за претходни одговор

            this.shakeAnimation
                    = AnimationUtils.loadAnimation(getActivity(), R.anim.shake); // учитава анимацију тресења

        }

        // At this point rowCount is still zero unless set earlier, so this call disables only the
        // four tiles.
        disableAnswers(); // онемогућава сву дугмад

        // бира Yandex или AdMob оглас
        AdInterstitial interstitial;
        // The interstitial slot is chosen by locale: a Russian locale gets one slot type with its
        // own unit id; every other locale gets the other slot type, with its unit id chosen from
        // the game mode.
        if (AdsInitializer.isRussianLocale(getActivity()))
            interstitial = new YandexInterstitialSlot(getActivity(),
                    getString(R.string.yandex_interstitial_ads));
        else {
            int adUnitId = R.string.mobile_ads_block1_id;
            if (GameUtils.gameMode == 2) {
                adUnitId = R.string.mobile_ads_block1_id;
            } else if (GameUtils.gameMode == 1) {
                adUnitId = R.string.mobile_ads_block4_id;
            }
            interstitial = new AdMobInterstitialSlot(getActivity(), getString(adUnitId));
        }
        // The ad manager wraps the chosen slot with a CoinsManager; the game only calls
        // maybeShowAd, at each game end.
        adController = new InterstitialAdManager(getActivity(), new CoinsManager(getActivity()), interstitial);

        return view; // враћа приказ
    }

    // приказује онолико редова дугмади колико захтева режим игре
    public void updateChoiceRows(SharedPreferences preference) {
        // All rows are hidden first, so lowering the count of rows leaves no stale row showing.
        for (LinearLayout row : answerRows)
            row.setVisibility(View.GONE);

        // Mode 1 always uses three rows; mode 2 divides the user's choice count by three, so a
        // preference of 6 gives 2 rows and 6 buttons. A game mode other than 1 or 2 leaves
        // rowCount as it was.
        if (GameUtils.gameMode == 1) {
            // режим такмичења увек има 3 реда
            rowCount = 3;
        }
        else if (GameUtils.gameMode == 2) {
            // у слободном режиму број редова зависи од подешавања корисника
            rowCount = Integer.parseInt(preference.getString("pref_numberOfChoices", getString(R.string.default_number_of_choices)))
                    / 3;
        }

        // Rows are shown from the top down, so rowCount rows are indices 0 to rowCount - 1, which
        // is the range the other loops rely on.
        for (int row = 0; row < rowCount; row++)
            answerRows[row].setVisibility(View.VISIBLE);
    }

    // учитава број питања слободног режима из подешавања корисника
    public void loadFreeModeQuestionCount(SharedPreferences preference) {
        // The preference is stored as a string and parsed; questionCount starts equal to it and
        // startQuiz lowers it if there are fewer movies.
        maxQuestions = Integer.parseInt(preference.getString(
                "pref_numberOfQuestionsFreeMode", getString(R.string.default_number_of_questions_free_mode)));
        questionCount = maxQuestions;
    }

    // почиње нови квиз
    public void startQuiz() {

        // Only the id column is read; titles are fetched one by one later through getMovieTitle.
        String[] cols = new String[]{"m_id"};

        // учитава ИД-еве свих филмова случајним редом
        Cursor c = database.query("Movie", cols,
                null, null, null, null, "RANDOM()");

        movieIds.clear();

        // Collects every id, in the random order given by the RANDOM() sort; an empty table leaves
        // movieIds empty.
        c.moveToFirst();
        if (!c.isAfterLast()) {
            do
                movieIds.add(c.getString(0));
            while (c.moveToNext());
        }
        c.close(); // zatvoriti cursor

        // The counters are reset here, so startQuiz starts a new game; in mode 1 the score is also
        // reset and the timer restarted below.
        correctCount = 0;
        answerCount = 0;

        choiceIds.clear();

        if (GameUtils.gameMode == 1) {
            // Mode 1 takes every movie as a possible question; the timer, not a question count,
            // ends that game.
            choiceIds = new ArrayList<>(movieIds); // у режиму такмичења питају се сви филмови
        } else if (GameUtils.gameMode == 2) {
            // број питања не може бити већи од броја филмова
            if (movieIds.size() < maxQuestions)
                this.questionCount = movieIds.size();
            else
                this.questionCount = maxQuestions;

            // бира насумичне различите филмове за питања
            int filmsCounter = 1, movieCount = movieIds.size();
            // Draws random ids and skips repeats until questionCount distinct ids are chosen; this
            // always ends because questionCount never exceeds the number of ids. With 3 movies and
            // a limit of 10, questionCount becomes 3 and all three are chosen.
            while (filmsCounter <= this.questionCount) {
                int randomIndex = random.nextInt(movieCount);
                String filmId = movieIds.get(randomIndex);

                if (!choiceIds.contains(filmId)) {
                    choiceIds.add(filmId);
                    ++filmsCounter;
                }
            }
        }

        // The score reset and timer start come before the first question, so the full 60 seconds
        // cover it.
        if (GameUtils.gameMode == 1) {
            scoreState.count = 0;

            this.scoreTextView.setText(getResources().getString(R.string.current_score,
                    scoreState.count));
            this.pointsTextView.setText("");

            // покреће тајмер
            this.timer.start();
        }

        // Needs choiceIds to be non-empty, since showNextQuestion removes its first entry.
        showNextQuestion();
    }

    // исеца одговарајућу четвртину слике и по потреби је скалира
    public final Drawable cropPartImage
            (Drawable originalImage, int part, int fillColor) {
        // The drawable must be a BitmapDrawable, as the cast shows; the quarters are cut from its
        // bitmap.
        Bitmap original = ((BitmapDrawable) originalImage).getBitmap();
        int width = original.getWidth(), height = original.getHeight();
        // Halves round down, so the right and bottom quarters take the odd pixel: a 781x441 image
        // gives a 390x220 top-left part and a 391x221 bottom-right part.
        int halfWidth = width / 2;
        int halfHeight = height / 2;

        Bitmap partBitmap = null;

        // 1 - горе лево, 2 - горе десно, 3 - доле лево, 4 - доле десно
        switch (part) {
            case 1:
                partBitmap = Bitmap.createBitmap
                        (original, 0, 0, halfWidth, halfHeight);
                break;
            case 2:
                partBitmap = Bitmap.createBitmap
                        (original, halfWidth, 0, width - halfWidth, halfHeight);
                break;
            case 3:
                partBitmap = Bitmap.createBitmap
                        (original, 0, halfHeight, halfWidth, height - halfHeight);
                break;
            case 4:
                partBitmap = Bitmap.createBitmap
                        (original, halfWidth, halfHeight, width - halfWidth, height - halfHeight);
        }

        // скалира део слике само ако су задате димензије
        if (imageWidth != 0 && imageHeight != 0) {

            // Fits the part inside imageWidth x imageHeight and keeps its aspect ratio: it first
            // grows the part until it reaches both target sides, then shrinks it until it exceeds
            // neither. Example: a 390x220 part with a 300x300 target grows to about 532x300 for
            // height, then shrinks to 300x169.
            double w = partBitmap.getWidth();
            double h = partBitmap.getHeight();
            if (w < imageWidth) {
                double q = imageWidth / w;
                w *= q;
                h *= q;
            }

            if (h < imageHeight) {
                double q = imageHeight / h;
                w *= q;
                h *= q;
            }

            // The shrink steps come after the grow steps, so the result never exceeds the target
            // box, even if growing for height made it too wide.
            if (w > imageWidth) {
                double q = w / imageWidth;
                w /= q;
                h /= q;
            }

            if (h > imageHeight) {
                double q = h / imageHeight;
                w /= q;
                h /= q;
            }

            // Casting to int truncates, so the scaled part can be a pixel smaller than the box;
            // the offsets below use these truncated sizes.
            int scaledWidth = (int) w;
            int scaledHeight = (int) h;
            Bitmap scaledBitmap = Bitmap.createScaledBitmap(partBitmap, scaledWidth, scaledHeight, true);

            // део слике се поравнава према средини целе слике
            Bitmap scaled = Bitmap.createBitmap(imageWidth, imageHeight, Bitmap.Config.ARGB_8888);
            // The part is drawn onto a new bitmap the size of the box, so all four tiles have the
            // same size however big the quarter was.
            Canvas canvas = new Canvas(scaled);
            // Paints a background only for colours other than white; every call here passes
            // Color.WHITE, so these callers never get the fill.
            if (fillColor != Color.WHITE) {
                Paint paint = new Paint();
                paint.setColor(fillColor);
                paint.setStyle(Paint.Style.FILL);
                canvas.drawPaint(paint);
            }

            // Each quarter is pushed toward the image centre: the top-left part is aligned to the
            // bottom-right corner of its box, the bottom-right part to the top-left corner, and so
            // on, so the four tiles join into one picture.
            switch (part) {
                case 1:
                    canvas.drawBitmap(scaledBitmap, imageWidth - scaledWidth, imageHeight - scaledHeight, null);
                    break;
                case 2:
                    canvas.drawBitmap(scaledBitmap, 0, imageHeight - scaledHeight, null);
                    break;
                case 3:
                    canvas.drawBitmap(scaledBitmap, imageWidth - scaledWidth, 0, null);
                    break;
                case 4:
                    canvas.drawBitmap(scaledBitmap, 0, 0, null);
                    break;
            }
            partBitmap = scaled;
        }
        // Without target sizes the plain quarter is returned unscaled.
        return new BitmapDrawable(getResources(), partBitmap);
    }

    // онемогућава сву дугмад са одговорима и делове слике
    public final void disableAnswers() {
        // Only the visible rows, up to rowCount, are walked; the four tiles are always disabled.
        for (int row = 0; row < rowCount; row++) {
            LinearLayout currentRow = answerRows[row];
            for (int column = 0; column < currentRow.getChildCount(); column++)
                currentRow.getChildAt(column).setEnabled(false);
        }
        partImageView1.setEnabled(false);
        partImageView2.setEnabled(false);
        partImageView3.setEnabled(false);
        partImageView4.setEnabled(false);
    }

    // враћа назив филма за задати ИД
    public final String getMovieTitle(String filmId) {
        // The title column is chosen by the questions language, so the table must have an m_name_
        // column for each language that can be chosen.
        String dbColumns[] = {"m_name_" + GameUtils.getQuestionsLanguage(getActivity().getApplicationContext())};
        Cursor c = database.query("Movie", dbColumns,
                "m_id = ?", new String[]{filmId}, null, null, null);

        // Returns an empty string when no row matches; if several rows match, the last one read
        // wins.
        String filmTitle = "";

        c.moveToFirst();
        if (!c.isAfterLast()) {
            do
                filmTitle = c.getString(0).trim();
            while (c.moveToNext());
        }
        c.close();
        return filmTitle;
    }

    /**
     * Draws the next answer from choiceIds, resets the question label and tiles, starts the image
     * load, and fills the visible buttons with other titles, with one of them replaced by the
     * correct one. Needs rowCount set and at least two movies, so that one visible button exists
     * for the correct answer.
     */
    public final void showNextQuestion() {
        Collections.shuffle(choiceIds);
        // Removing the id means no movie is asked twice in one game; in mode 1 the pool shrinks
        // with each question until the timer ends the game.
        correctId = choiceIds.remove(0); // узима ИД филма за ово питање
        answerTextView.setText(""); // брише претходни приказ

        // текст питања зависно од режима игре
        if (GameUtils.gameMode == 1) {
            // Mode 1 numbers questions by answers given, because each question there takes exactly
            // one answer; hintsUsed is reset here for the new question's scoring.
            questionTextView.setText(getResources().getString(R.string.question_competitive,
                    answerCount + 1));
            hintsUsed = 0;
        } else if (GameUtils.gameMode == 2) {
            questionTextView.setText(getResources().getString(R.string.question,
                    correctCount + 1, questionCount));
        }

        // скрива све делове слике
        partImageView1.setImageDrawable(null);
        // Clears all four tiles so the new picture starts hidden.
        partImageView2.setImageDrawable(null);
        partImageView3.setImageDrawable(null);
        partImageView4.setImageDrawable(null);

        // Loads the answer's image into the hidden full-image view, with the progress bar and
        // retry area used while it loads; the tiles are later cut from that view's drawable.
        QuestionImageLoader.getInstance(getActivity().getApplicationContext()).loadQuestionImage
                (correctId, "w780", null, currentQuestionImage,
                        getActivity(), loadingProgressBar, retryLayout, null,
                        QuizFragmentSeveralPictures.this);

        Collections.shuffle(movieIds); // promješaj ID-e filmova

        // премешта тачан филм на крај листе да се не би поновио међу понуђеним одговорима
        int rightFilmIndex = movieIds.indexOf(correctId);
        // Moving the answer to the end, and filling buttons only from indices below size - 1,
        // keeps it out of the wrong choices. Example: 5 movies and 2 rows of 3 fill indices 0 to
        // 3, and the buttons for indices 4 and 5 are hidden.
        movieIds.add(movieIds.remove(rightFilmIndex));

        List<Button> buttons = new ArrayList<>(); // видљива дугмад са одговорима

        // postavlja nazive na dugmadima
        for (int row = 0; row < rowCount; row++) {
            for (int column = 0; column < answerRows[row].getChildCount(); column++) {
                Button button = (Button) answerRows[row].getChildAt(column);
                // Button slot row * 3 + column maps to a list index, which assumes three buttons
                // per row.
                if (movieIds.size() - 1 > (row * 3) + column) {
                    button.setVisibility(View.VISIBLE);
                    button.setBackground(getResources().getDrawable(R.drawable.answer_button_shape));
                    button.setText(getMovieTitle(movieIds.get((row * 3) + column)));
                    // The hint stores the movie id that the click listener checks against
                    // correctId.
                    button.setHint(movieIds.get((row * 3) + column));
                    buttons.add(button);
                } else {
                    button.setText("");
                    button.setVisibility(View.GONE);
                }
                // All buttons stay disabled here; this method does not enable them again.
                button.setEnabled(false);
            }
        }

        // тачан одговор добија насумично изабрано дугме
        Button correctButton = buttons.get(random.nextInt(buttons.size()));
        // One visible button, chosen at random, is overwritten with the correct title and id, so
        // the wrong movie it held drops out of this question.
        correctButton.setText(getMovieTitle(correctId));
        correctButton.setHint(correctId);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The timer exists only in mode 1, so it is cancelled only then; a timer left running
        // could call onFinish after the fragment is gone.
        if (GameUtils.gameMode == 1) {
            try {
                timer.cancel();
            }catch (Exception e)
            {

            }
        }
        try {
            // Closes the helper opened in onCreateView; any exception from closing is caught and
            // ignored.
            databaseHelper.close();
        }catch (Exception e)
        {

        }
    }
}
