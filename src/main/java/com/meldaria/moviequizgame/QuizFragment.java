/*
 * Runs one round of a movie quiz: it loads movie ids from a SQLite table, picks the ids to ask
 * about, shows each question's image and judges taps on the answer buttons. GameUtils.gameMode
 * selects a 60-second scored round (1) or a round with a fixed number of questions (2).
 * GameUtils.questionsMode selects a grid of movie-name buttons (1) or a yes/no verdict on a shown
 * name (2). onCreateView builds the views, timer and ad manager, configureAnswerLayout sets
 * rowCount, and resetQuiz fills the id lists and calls showNextQuestion. Every answer button
 * carries a movie id in its hint, which the click listener compares with correctId.
 */
package com.meldaria.moviequizgame;

import com.google.android.gms.auth.api.signin.GoogleSignIn;

import android.app.DialogFragment;
import android.app.Fragment;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.Html;
import android.util.TypedValue;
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

import util.ModeOrdinals;

import com.google.android.gms.games.Games;

import app.quiz.ui.CoinsManager;
import app.quiz.ui.CounterHolder;
import app.quiz.ui.DatabaseConstants;
import app.quiz.ui.GameUtils;
import app.quiz.ui.InterstitialAdManager;
import app.quiz.ui.MovieDatabaseHelper;
import app.quiz.ui.QuestionImageLoader;
import app.quiz.ui.QuizFragmentRunnable;
import app.quiz.ui.ResultsDialogFragment;

import ads.AdMobInterstitialSlot;
import ads.AdsInitializer;
import ads.YandexInterstitialSlot;

import interstitial.AdInterstitial;

/**
 * Implements DatabaseConstants only to inherit its constants; the table queried is the one named
 * by GameUtils.gameCategory.
 */
public class QuizFragment extends Fragment implements DatabaseConstants {
   public static final int MODE_UNSET = 0;

   /**
    * Id of the movie being asked about; a button is correct exactly when its hint equals this
    * string.
    */
   public String correctId;
   /**
    * Counts every tap, right or wrong, so in multiple-choice free mode a question can add several
    * taps.
    */
   public int answeredCount;
   public int correctCount;
   /**
    * Upper bound for free-mode questions; resetQuiz lowers questionCount below it when the table
    * has fewer movies.
    */
   public int maxQuestions = 10;
   /**
    * Visible answer rows for multiple choice; each row holds three buttons, and showNextQuestion
    * and disableAnswerButtons loop only over these rows.
    */
   public int rowCount;
   public int questionCount = 10;
   /**
    * All ids in the table in random order; the pool for wrong multiple-choice answers.
    */
   public List<String> movieIds;
   /**
    * Ids still to be asked; showNextQuestion removes one per question.
    */
   public List<String> remainingIds;
   public CountDownTimer countDownTimer;
   public TextView guessSignView;
   public Animation shakeAnimation;
   public Animation leftToRightAnimation;
   public Animation rightToLeftAnimation;
   public InterstitialAdManager adManager;
   public TextView currentScoreView;
   public TextView pointsView;
   public TextView questionNumberView;
   public TextView answerView;
   public LinearLayout[] answerRows;
   /**
    * Running point total for competition mode, created only when gameMode is 1.
    */
   public CounterHolder score;
   public ProgressBar timerBar;
   public ImageView signImageView;
   public ProgressBar signLoadingBar;
   public LinearLayout retryLayout;
   /**
    * Delays the move to the next question so the player can see the coloured result first.
    */
   public Handler handler;
   public SQLiteDatabase database;
   public MovieDatabaseHelper dbHelper;
   /**
    * Picks the button for the correct answer, the yes/no variant and the free-mode question ids.
    */
   public SecureRandom random;


   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      super.onCreateView(inflater, container, savedInstanceState);

      // inflate GUI layout from fragment_quiz.xml
      View quizView = inflater.inflate(R.layout.fragment_quiz, container, false);

      // get a reference to the database
      dbHelper = new MovieDatabaseHelper(getActivity(), "moviesclip1.db");
      // Opened here and released in onDestroy; every query in this class uses this handle.
      database = dbHelper.getDatabase();

      // initialize the lists of movie ids
      movieIds = new ArrayList<>();
      remainingIds = new ArrayList<>();
      random = new SecureRandom();
      // Created on the thread running onCreateView, so the delayed runnables it posts run on that
      // thread.
      handler = new Handler();

      // get all resources
      currentScoreView = quizView.findViewById(R.id.currentScoreTextView);
      pointsView = quizView.findViewById(R.id.receivedPointsForPreviousAnswerTextView);
      timerBar = quizView.findViewById(R.id.timerProgressBar);
      questionNumberView = quizView.findViewById(R.id.questionsNumberTextView);

      // in free mode, tapping the loaded image opens it in a scaled viewer
      signImageView = quizView.findViewById(R.id.signImageView);
      // The drawable check stops the viewer from opening before the image has finished loading.
      signImageView.setOnClickListener(new View.OnClickListener() {

         @Override
         public void onClick(View v) {
            if (GameUtils.gameMode == 2
                  && signImageView.getDrawable() != null) {
               GameUtils.playSound(1, getActivity().getApplicationContext());
               Intent targetIntent = new Intent(getActivity(), ScaledImageViewer.class);
               targetIntent.putExtra("m_id", correctId);
               startActivity(targetIntent);
            }
         }
      });

      signLoadingBar = quizView.findViewById(R.id.processLoadingSignProgressBar);

      retryLayout = quizView.findViewById(R.id.retryLoadSignLinearLayout);
      // Hides the retry panel and asks the loader again for the current correctId image at the
      // same "w780" size used by showNextQuestion.
      retryLayout.setOnClickListener(new View.OnClickListener() {

         @Override
         public void onClick(View v) {
            GameUtils.playSound(1, getActivity().getApplicationContext());
            retryLayout.setVisibility(View.GONE);
            QuestionImageLoader qil = QuestionImageLoader.getInstance(getActivity().getApplicationContext());
            qil.loadQuestionImage(correctId, "w780", null, signImageView, getActivity(),
                  signLoadingBar, retryLayout, null, null);
         }
      });
      guessSignView = quizView.findViewById(R.id.guessSignTextView);
      answerView = quizView.findViewById(R.id.answerTextView);

      // configure listeners for the answer Buttons
      answerRows = new LinearLayout[3];
      answerRows[0] = quizView.findViewById(R.id.row1LinearLayout);
      answerRows[1] = quizView.findViewById(R.id.row2LinearLayout);
      answerRows[2] = quizView.findViewById(R.id.row3LinearLayout);
      for (LinearLayout row : answerRows) {
         for (int column = 0; column < row.getChildCount(); column++) {
            Button answerButton = (Button) row.getChildAt(column);
            answerButton.setOnClickListener(answerClickListener);
         }
      }

      questionNumberView.setText(getResources().getString(R.string.first_question));

      // Only competition mode gets a score holder, a timer and the slide animations; free mode
      // hides the timer and score views and only loads the shake animation.
      if (GameUtils.gameMode == 1) {
         score = new CounterHolder();

         // The bar max of 60 matches the whole seconds left; the extra second in 61000 lets the
         // first ticks show 60.
         timerBar.setMax(60);
         countDownTimer = new CountDownTimer(61000, 1000) {

            // Runs when time is up: locks the buttons, may show an ad, shows the results with the
            // final score and submits that score to the Play Games leaderboard matching the
            // question style.
            public void onFinish() {
               try {
                  disableAnswerButtons(QuizFragment.this);
                  adManager.maybeShowAd();
                  int numberOfPoints = score.count;
                  DialogFragment quizResults = new ResultsDialogFragment();
                  Bundle dialogArgs = new Bundle();
                  dialogArgs.putInt("NUMBER_OF_POINTS", numberOfPoints);
                  quizResults.setArguments(dialogArgs);
                  // Allowing state loss lets the results and the score through when time runs out
                  // in the background.
                  getChildFragmentManager().beginTransaction().add(quizResults, "quiz results").commitAllowingStateLoss();

                  // Stays -1 for a question style with no case below; any exception in this block,
                  // including from getString, is swallowed after the dialog has already been
                  // added.
                  int leaderboardid = -1;
                  switch (ModeOrdinals.ordinal(GameUtils.questionsMode)) {
                     case 0:
                        leaderboardid = R.string.leaderboard_guess_the_movie;
                        break;
                     case 1:
                        leaderboardid = R.string.leaderboard_true_or_false;
                        break;
                  }
                  Games.getLeaderboardsClient(getActivity(), GoogleSignIn.getLastSignedInAccount(getActivity()))
                        .submitScore(getString(leaderboardid), score.count);
               } catch (Exception ignored) {
               }
            }

            public void onTick(long millisUntilFinished) {
               try {
                  // Whole seconds left; for example 45300 ms gives 45, so the bar shrinks by one
                  // step each second.
                  timerBar.setProgress((int) (millisUntilFinished / 1000));
               } catch (Exception ignored) {
               }
            }
         };
         leftToRightAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.left_to_right);
         rightToLeftAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.right_to_left);
      } else if (GameUtils.gameMode == 2) {
         timerBar.setVisibility(View.GONE);
         currentScoreView.setVisibility(View.GONE);
         pointsView.setVisibility(View.GONE);

         shakeAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.shake);
      }
      final AdInterstitial adInterstitial;
      // Russian-locale devices get a Yandex slot; all others get an AdMob slot whose block id
      // depends on game mode and question style, falling back to block1.
      if (AdsInitializer.isRussianLocale(getActivity())) {
         adInterstitial = new YandexInterstitialSlot(getActivity(), getString(R.string.yandex_interstitial_ads));
      } else {
         int adBlock = R.string.mobile_ads_block1_id;

         if (GameUtils.gameMode == 2) {
            switch (ModeOrdinals.ordinal(GameUtils.questionsMode)) {
               case 0:
                  adBlock = R.string.mobile_ads_block2_id;
                  break;
               case 1:
                  adBlock = R.string.mobile_ads_block3_id;
                  break;
            }
         } else if (GameUtils.gameMode == 1) {
            switch (ModeOrdinals.ordinal(GameUtils.questionsMode)) {
               case 0:
                  adBlock = R.string.mobile_ads_block5_id;
                  break;
               case 1:
                  adBlock = R.string.mobile_ads_block6_id;
                  break;
            }
         }
         adInterstitial = new AdMobInterstitialSlot(getActivity(), getString(adBlock));
      }
      CoinsManager coinsManager = new CoinsManager(getActivity());
      // Built last because it needs the ad slot chosen above; the timer's onFinish and the click
      // listener call maybeShowAd on it before showing results.
      adManager = new InterstitialAdManager(getActivity(), coinsManager, adInterstitial);

      return quizView;
   }

   @Override
   public void onDestroy() {
      super.onDestroy();

      // The timer exists only in competition mode, so it is cancelled only there; the catch also
      // covers a fragment destroyed before the timer was created.
      if (GameUtils.gameMode == 1) {
         try {
            countDownTimer.cancel();
         } catch (Exception ignored) {
         }
      }

      try {
         dbHelper.close(); // release the database connection
      } catch (Exception ignored) {
      }
   }

   /**
    * Shared by every answer button; judges the tapped button by its hint and decides whether to go
    * on to another question or show the results.
    */
   public View.OnClickListener answerClickListener = new View.OnClickListener() {

      @Override
      public void onClick(View v) {
         Button guessButton = ((Button) v);
         answeredCount++;

         if (guessButton.getHint().toString().equals(correctId)) // correct guess
         {
            // Locks all answer buttons at once so a second tap cannot count the same question
            // twice.
            disableAnswerButtons(QuizFragment.this);
            GameUtils.playSound(2, getActivity());
            correctCount++; // increment the number of correct answers

            answerView.setText(getString(R.string.correct_answer)); // display the correct-answer message
            answerView.setTextColor(getResources().getColor(R.color.correct_answer)); // set the correct-answer color

            if (GameUtils.gameMode == 1) {
               pointsView.startAnimation(rightToLeftAnimation);

               // A correct answer scores 100 in either question style; any other style scores 0.
               int points = GameUtils.questionsMode == 1 || GameUtils.questionsMode == 2 ? 100 : 0;
               score.count += points;
               pointsView.setText("+" + points);
               pointsView.setTextColor(getResources().getColor(R.color.correct_answer));
            }

            if (GameUtils.questionsMode == 2) {
               guessSignView.setTextColor(getResources().getColor(R.color.green_dark));
               guessSignView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 24);
               guessSignView.setText(Html.fromHtml(getString(R.string.question_text_right_answer, getMovieName(correctId))));
            }

            guessButton.setBackgroundColor(getResources().getColor(R.color.correct_answer));

            // Because || binds looser than &&, competition mode always continues, since only the
            // timer ends it. Free mode continues until all questions are guessed, and yes/no also
            // stops once every question has been answered. For example, with questionCount 10 in
            // yes/no, the tenth tap ends the round whatever correctCount is.
            if (GameUtils.gameMode == 1
                  || (correctCount != questionCount)
                  && !(GameUtils.questionsMode == 2 && answeredCount == questionCount)) {
               // Schedules a QuizFragmentRunnable after the pause length taken from GameUtils.
               handler.postDelayed(new QuizFragmentRunnable(QuizFragment.this),
                     GameUtils.getStopTimeBeforeNextQuestion(QuizFragment.this.getActivity()));
            } else {
               adManager.maybeShowAd();
               DialogFragment quizResults;
               // The two question styles pass their counts to ResultsDialogFragment.newInstance in
               // a different order: yes/no passes (questions, correct), multiple choice passes
               // (taps, questions).
               if (GameUtils.questionsMode == 2) {
                  quizResults = ResultsDialogFragment.newInstance(questionCount, correctCount);
                  quizResults.show(getChildFragmentManager(), "quiz results");
               } else if (GameUtils.questionsMode == 1) {
                  quizResults = ResultsDialogFragment.newInstance(answeredCount, questionCount);
                  quizResults.show(getChildFragmentManager(), "quiz results");
               } else {
                  quizResults = null;
                  quizResults.show(getChildFragmentManager(), "quiz results");
               }
            }
         } else // incorrect guess
         {
            // Only the tapped button is disabled, so in multiple-choice free mode the player can
            // try again on the same question.
            guessButton.setEnabled(false);
            GameUtils.playSound(3, getActivity());

            if (GameUtils.gameMode != 1) {
               signImageView.startAnimation(shakeAnimation); // play shake
            }

            answerView.setText(getString(R.string.incorrect_answer)); // display the incorrect-answer message
            answerView.setTextColor(getResources().getColor(R.color.incorrect_answer)); // set the incorrect-answer color

            if (GameUtils.gameMode == 1) {
               pointsView.startAnimation(leftToRightAnimation);

               // Penalty per wrong answer: -60 for multiple choice, -80 for yes/no, 0 otherwise.
               // For example, 3 right and 2 wrong in yes/no gives 300 - 160 = 140.
               int points = GameUtils.questionsMode == 1 ? -60 : GameUtils.questionsMode == 2 ? -80 : 0;
               score.count += points;
               pointsView.setText(String.valueOf(points));
               pointsView.setTextColor(getResources().getColor(R.color.incorrect_answer));
            }

            // A wrong answer ends the question in competition mode and in yes/no; multiple-choice
            // free mode skips this block and keeps the question open.
            if (GameUtils.gameMode == 1
                  || GameUtils.questionsMode == 2) {
               disableAnswerButtons(QuizFragment.this); // disable all answer buttons
               if (GameUtils.questionsMode == 2) {
                  guessSignView.setTextColor(getResources().getColor(R.color.red_dark));
                  guessSignView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 24);
                  guessSignView.setText(Html.fromHtml(getString(R.string.question_text_right_answer, getMovieName(correctId))));
               } else if (GameUtils.gameMode == 1) {
                  // Marks the correct button in green; the break leaves only the current row, so
                  // the search still goes on through the remaining rows.
                  for (int row = 0; row < rowCount; ++row) {
                     LinearLayout currentRow = answerRows[row];

                     for (int j = 0; j < currentRow.getChildCount(); ++j) {
                        Button button = (Button) currentRow.getChildAt(j);

                        if (button.getHint().toString().equals(correctId)) {
                           button.setBackgroundColor(getResources().getColor(R.color.correct_answer));
                           break;
                        }
                     }
                  }
               }

               guessButton.setBackgroundColor(getResources().getColor(R.color.incorrect_answer));

               // In free yes/no the round ends when answeredCount reaches questionCount;
               // competition mode always moves on.
               if (GameUtils.gameMode == 1 || answeredCount != questionCount) {
                  handler.postDelayed(new QuizFragmentRunnable(QuizFragment.this),
                        GameUtils.getStopTimeBeforeNextQuestion(QuizFragment.this.getActivity()));
               } else {
                  adManager.maybeShowAd();
                  DialogFragment quizResults = ResultsDialogFragment.newInstance(questionCount, correctCount);
                  quizResults.show(getChildFragmentManager(), "quiz results");
               }
            }
         }

         // update the displayed score in competition mode
         if (GameUtils.gameMode == 1) {
            currentScoreView.setText(getResources().getString(R.string.current_score, score.count));
         }
      }
   };

   /**
    * Static and passed the fragment so the timer's anonymous class and the click listener can
    * share it. For multiple choice it disables every button in the visible rows, for yes/no only
    * the two verdict buttons, and for any other style nothing.
    */
   public static void disableAnswerButtons(QuizFragment fragment) {
      if (GameUtils.questionsMode == 1) {
         for (int row = 0; row < fragment.rowCount; ++row) {
            LinearLayout currentRow = fragment.answerRows[row];

            for (int j = 0; j < currentRow.getChildCount(); ++j) {
               currentRow.getChildAt(j).setEnabled(false);
            }
         }
      } else if (GameUtils.questionsMode == 2) {
         Button yesButton = (Button) fragment.answerRows[0].getChildAt(0);
         yesButton.setEnabled(false);
         Button noButton = (Button) fragment.answerRows[0].getChildAt(1);
         noButton.setEnabled(false);
      }
   }


   /**
    * Looks up the movie's name in the column for the current question language; if several rows
    * match, the last one wins, and no match returns an empty string.
    */
   public final String getMovieName(String movieId) {
      Cursor movieCursor = database.query(GameUtils.gameCategory,
            new String[]{"m_name_" + GameUtils.getQuestionsLanguage(getActivity().getApplicationContext())},
            "m_id = ?", // selection
            new String[]{movieId}, // selectionArgs
            null, // group by
            null, // having
            null // order by
      );
      String movieName = "";
      movieCursor.moveToFirst();
      // Guards the do-while, which would otherwise read from an empty cursor.
      if (!movieCursor.isAfterLast()) {
         do {
            movieName = movieCursor.getString(0).trim(); // get movie name

         } while (movieCursor.moveToNext()); // move to the next item
      }
      movieCursor.close();
      return movieName;
   }

   /**
    * Draws the next question from remainingIds, updates the progress text, starts loading the
    * image and fills the answer buttons for the current question style.
    */
   public final void showNextQuestion() {
      // Shuffling before removing index 0 makes each draw random even though resetQuiz may have
      // filled the list in order.
      Collections.shuffle(remainingIds);
      correctId = remainingIds.remove(0);
      answerView.setText(""); // clear prev. answer

      // display current question number
      if (GameUtils.gameMode == 1) {
         questionNumberView.setText(getResources().getString(R.string.question_competitive,
               answeredCount + 1));
      } else if (GameUtils.gameMode == 2) {
         // Free-mode progress counts answered questions in yes/no but correct guesses in multiple
         // choice, because there a question can take several taps.
         int progressCount = GameUtils.questionsMode == 2 ? answeredCount : correctCount;
         questionNumberView.setText(getResources().getString(
               R.string.question, progressCount + 1, questionCount));
      }

      QuestionImageLoader qil = QuestionImageLoader.getInstance(getActivity().getApplicationContext());
      qil.loadQuestionImage(correctId, "w780", null, signImageView, getActivity(),
            signLoadingBar, retryLayout, null, null);

      if (GameUtils.questionsMode == 1) {
         // Moving correctId to the end keeps it out of the slots read below, so no wrong-answer
         // button can repeat the right movie.
         Collections.shuffle(movieIds); // shuffle movies
         int correct = movieIds.indexOf(correctId);
         movieIds.add(movieIds.remove(correct));

         ArrayList<Button> possibleAnswers = new ArrayList<>();

         for (int row = 0; row < rowCount; ++row) {
            for (int column = 0; column < answerRows[row].getChildCount(); ++column) {
               Button movieButton = (Button) answerRows[row].getChildAt(column);

               // Slot row*3+column is used only while it is below size-1, the index holding
               // correctId. For example, with 5 movies and 3 rows, slots 0 to 3 are shown and
               // slots 4 to 8 are hidden.
               if (movieIds.size() - 1 > row * 3 + column) {
                  movieButton.setEnabled(true);
                  movieButton.setVisibility(View.VISIBLE);
                  movieButton.setBackground(getResources().getDrawable(R.drawable.answer_button_shape));
                  movieButton.setText(getMovieName(movieIds.get(row * 3 + column)));
                  movieButton.setHint(movieIds.get(row * 3 + column));
                  possibleAnswers.add(movieButton);
               } else {
                  movieButton.setEnabled(false);
                  movieButton.setText("");
                  movieButton.setVisibility(View.GONE);
               }
            }
         }

         // Overwrites one shown button with the correct movie, so at least one wrong movie must
         // exist for possibleAnswers to be non-empty.
         int index = random.nextInt(possibleAnswers.size());
         Button correctButton = possibleAnswers.get(index);
         correctButton.setText(getMovieName(correctId));
         correctButton.setHint(correctId);
      } else if (GameUtils.questionsMode == 2) {
         ((Button) answerRows[0].getChildAt(0)).setEnabled(true);
         ((Button) answerRows[0].getChildAt(0)).setBackground(getResources().getDrawable(R.drawable.answer_button_shape));
         ((Button) answerRows[0].getChildAt(1)).setEnabled(true);
         ((Button) answerRows[0].getChildAt(1)).setBackground(getResources().getDrawable(R.drawable.answer_button_shape));

         guessSignView.setTextColor(Color.WHITE);
         guessSignView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);
         // Chooses whether the shown name is the true one: on 0 the correct name is shown and Yes
         // carries correctId; otherwise a random other movie is named and No carries correctId.
         // "-1" marks the wrong verdict button.
         int index = random.nextInt(2);
         if (index == 0) {
            guessSignView.setText(Html.fromHtml(getString(R.string.question_text, getMovieName(correctId))));
            ((Button) answerRows[0].getChildAt(0)).setHint(correctId); // Yes
            ((Button) answerRows[0].getChildAt(1)).setHint("-1"); // No
         } else {
            // Ordering by RANDOM() and reading only the first row picks one random movie other
            // than the current one.
            Cursor movieCursor = database.query(GameUtils.gameCategory,
                  new String[]{"m_name_" + GameUtils.getQuestionsLanguage(getActivity().getApplicationContext())},
                  "m_id != ?", // selection
                  new String[]{correctId}, // selectionArgs
                  null, // group by
                  null, // having
                  "RANDOM()" // order by
            );

            movieCursor.moveToFirst();
            String wrong = movieCursor.getString(0).trim(); // name of a random other movie
            movieCursor.close();
            guessSignView.setText(Html.fromHtml(getString(R.string.question_text, wrong)));
            ((Button) answerRows[0].getChildAt(0)).setHint("-1"); // Yes
            ((Button) answerRows[0].getChildAt(1)).setHint(correctId); // No
         }
      }
   }

   /**
    * Starts a new round: reloads every id in random order, zeroes the counters, builds
    * remainingIds for the game mode, restarts the timer in competition mode and shows the first
    * question.
    */
   public void resetQuiz() {
      // prepare list of all movies ids from the database
      movieIds.clear();

      Cursor movieCursor = database.query(GameUtils.gameCategory,
            new String[]{"m_id"},
            null, null, null, null, "RANDOM()"); // order by
      movieCursor.moveToFirst();


      if (!movieCursor.isAfterLast()) {
         do {
            movieIds.add(movieCursor.getString(0)); // get movie id

         } while (movieCursor.moveToNext()); // move to the next item
      }

      movieCursor.close(); // close the cursor

      correctCount = 0;
      answeredCount = 0;

      // create new list by selecting questionCount number of random movies ids
      // or set questionCount, determine size of answer list
      remainingIds.clear();
      // Competition mode can ask about every movie in the table until the timer runs out.
      if (GameUtils.gameMode == 1) {
         remainingIds = new ArrayList<>(movieIds);
      } else if (GameUtils.gameMode == 2) {
         int numberOfMovies = movieIds.size();

         // Caps questionCount at the number of movies; for example, 4 movies with maxQuestions 10
         // gives 4 questions.
         if (numberOfMovies < maxQuestions) {
            questionCount = numberOfMovies;
         } else {
            questionCount = maxQuestions;
         }

         // add the movie ids to the not-yet-guessed list
         for (int i = 1; i <= questionCount; i++) {
            int index = random.nextInt(numberOfMovies);
            String movieId = movieIds.get(index);

            // ensure the movie was not already chosen
            if (!remainingIds.contains(movieId)) {
               remainingIds.add(movieId); // add the movie id
            } else {
               --i; // decrement to process this question number again
            }
         }
      }

      // start or restart the quiz
      if (GameUtils.gameMode == 1) {
         // The score and timer exist only in competition mode, so they are reset only there,
         // before the first question.
         score.count = 0;
         currentScoreView.setText(getResources().getString(R.string.current_score, score.count));
         pointsView.setText("");
         countDownTimer.start();
      }
      showNextQuestion();
   }

   /**
    * Shows only the answer rows the question style needs and sets rowCount, which showNextQuestion
    * and disableAnswerButtons rely on.
    */
   public void configureAnswerLayout(SharedPreferences sharedPref) {
      for (LinearLayout row : answerRows) {
         row.setVisibility(View.GONE);
      }

      if (GameUtils.questionsMode == 1) {
         if (GameUtils.gameMode == 1) {
            rowCount = 3;
         } else if (GameUtils.gameMode == 2) {
            // Free mode reads the choice count from preferences and divides it by three buttons
            // per row; for example, "6" gives 2 rows.
            rowCount = Integer.parseInt(sharedPref.getString("pref_numberOfChoices", getString(R.string.default_number_of_choices))) / 3;
         }
         for (int row = 0; row < rowCount; ++row) {
            answerRows[row].setVisibility(View.VISIBLE);
         }
      } else if (GameUtils.questionsMode == 2) {
         // Yes/no uses only the first two buttons of row 0; the third is hidden and blanked so it
         // cannot be tapped.
         answerRows[0].setVisibility(View.VISIBLE);
         answerRows[1].setEnabled(false);
         answerRows[1].setVisibility(View.GONE);
         answerRows[2].setEnabled(false);
         answerRows[2].setVisibility(View.GONE);

         Button middleButton = (Button) answerRows[0].getChildAt(2);
         middleButton.setEnabled(false);
         middleButton.setText("");
         middleButton.setVisibility(View.GONE);

         Button yesButton = (Button) answerRows[0].getChildAt(0);
         yesButton.setText(R.string.yes);
         Button noButton = (Button) answerRows[0].getChildAt(1);
         noButton.setText(R.string.no);
         try {
            yesButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
            noButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
            // Margins are given in dip and converted to pixels for this screen: 16 on the outer
            // sides and 6 between the two buttons.
            ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) yesButton.getLayoutParams();
            mlp.leftMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16,
                  getResources().getDisplayMetrics());
            mlp.rightMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6,
                  getResources().getDisplayMetrics());
            mlp = (ViewGroup.MarginLayoutParams) noButton.getLayoutParams();
            mlp.leftMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6,
                  getResources().getDisplayMetrics());
            mlp.rightMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16,
                  getResources().getDisplayMetrics());
         } catch (Exception ignored) {
         }
      }
   }

   public void loadFreeModeQuestionCount(SharedPreferences sharedPref) {
      // Sets both counts from the preference; resetQuiz may later lower questionCount to the
      // number of movies, but maxQuestions keeps the chosen value.
      questionCount = maxQuestions = Integer.parseInt(sharedPref.getString("pref_numberOfQuestionsFreeMode", getString(R.string.default_number_of_questions_free_mode)));
   }
}
