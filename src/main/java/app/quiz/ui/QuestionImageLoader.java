/*
 * Loads a question's image into an ImageView through Glide and switches the progress bar,
 * placeholder and next-question button to match the outcome. A single shared instance is kept in a
 * static field; getInstance builds it on first use, so the context, request queue and error toast
 * all come from that first call. On success, a QuizFragmentSeveralPictures passed in also gets an
 * asset image cut into four part views, and its visible answer buttons are enabled. On failure,
 * one error toast is shown, replacing any toast still on screen.
 */
package app.quiz.ui;

import android.app.Activity;
import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.meldaria.moviequizgame.QuizFragmentSeveralPictures;
import com.meldaria.moviequizgame.R;

import java.io.IOException;
import java.io.InputStream;

/** Класс, загружающий картинку выбранного вопроса и переключающий индикаторы загрузки */
public class QuestionImageLoader {
    /**
     * Set by getInstance on first use and never cleared, so later calls with other contexts get
     * the first instance.
     */
    public static QuestionImageLoader instance;
    /**
     * Static and assigned by the constructor; used whenever the failure path builds a new toast.
     */
    public static Context appContext;
    /**
     * Holds the latest toast, so the failure path can cancel it before showing a new one and at
     * most one stays visible.
     */
    public static Toast errorToast;

    // requestQueue initialization
    public RequestQueue requestQueue = null;

    public QuestionImageLoader(Context context) {
        appContext = context;
        // The request queue is bound to the application context rather than to the context passed
        // in.
        requestQueue = Volley.newRequestQueue(context.getApplicationContext());
        errorToast = Toast.makeText(
                appContext,
                R.string.an_error_occurred_during_loading_the_question_please_check_your_internet_connection,
                Toast.LENGTH_LONG);
    }

    /**
     * Synchronized on the class, so two threads calling at once cannot create two instances.
     */
    public static synchronized QuestionImageLoader getInstance(Context context) {
        if (instance == null) {
            instance = new QuestionImageLoader(context);
        }
        return instance;
    }

    /**
     * The lock is held only while the request is set up; Glide's callbacks run later, outside it.
     * progressBar, placeHolderImageView, nextQuestionFAB and extendedFragment may each be null,
     * and each use checks for that first.
     */
    public synchronized void loadQuestionImage(
            String imageName,
            String imageSize,
            String correctAnswer,
            ImageView imageObject,
            Activity activity,
            ProgressBar progressBar,
            View placeHolderImageView,
            FloatingActionButton nextQuestionFAB,
            QuizFragmentSeveralPictures extendedFragment
    ) {
        // Any exception while setting up the request is swallowed, leaving the indicators in
        // whatever state they reached.
        try {
            // The old image is cleared first, so the view does not show the previous question
            // while the new one loads.
            imageObject.setImageDrawable(null);
            if (progressBar != null) progressBar.setVisibility(View.VISIBLE);
            if (placeHolderImageView != null) placeHolderImageView.setVisibility(View.GONE);
            // URL path is category, image size, then image name with .jpg:
            // ".../<category>/<imageSize>/<imageName>.jpg".
            Glide.with(activity)
                    .load("https://quizcontent.example/games/moviequizgame/images/" + GameUtils.gameCategory + "/" + imageSize + "/" + imageName + ".jpg")
                    .listener(
                            new RequestListener<Drawable>() {
                                @Override
                                public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                    if (progressBar != null) progressBar.setVisibility(View.GONE);
                                    if (placeHolderImageView != null)
                                        placeHolderImageView.setVisibility(View.VISIBLE);
                                    // The next-question button is shown here on failure; the
                                    // success path leaves it unchanged.
                                    if (nextQuestionFAB != null) nextQuestionFAB.show();

                                    // The current toast is cancelled and replaced by a fresh one,
                                    // so repeated failures show a single toast instead of a queue.
                                    errorToast.cancel();
                                    errorToast = Toast.makeText(
                                            appContext,
                                            R.string.an_error_occurred_during_loading_the_question_please_check_your_internet_connection,
                                            Toast.LENGTH_LONG);
                                    errorToast.show();
                                    // Returning false lets Glide carry on with its own failure
                                    // handling for the target.
                                    return false;
                                }

                                @Override
                                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                    if (progressBar != null) progressBar.setVisibility(View.GONE);
                                    if (placeHolderImageView != null)
                                        placeHolderImageView.setVisibility(View.GONE);

                                    // The extra setup runs only for a several-pictures fragment;
                                    // in every other case, only the indicators change.
                                    if (extendedFragment != null) {

                                        AssetManager assetManager = extendedFragment.getActivity().getAssets();
                                        InputStream is = null;
                                        try {
                                            is = assetManager.open("question.png");
                                            Drawable drawable = Drawable.createFromStream(is, "question.png");
                                            is.close();
                                            // Parts are numbered 1 to 4 and each is cropped with
                                            // black as the colour argument.
                                            extendedFragment.partImageView1.setImageDrawable(extendedFragment.cropPartImage(drawable, 1, Color.BLACK));
                                            extendedFragment.partImageView2.setImageDrawable(extendedFragment.cropPartImage(drawable, 2, Color.BLACK));
                                            extendedFragment.partImageView3.setImageDrawable(extendedFragment.cropPartImage(drawable, 3, Color.BLACK));
                                            extendedFragment.partImageView4.setImageDrawable(extendedFragment.cropPartImage(drawable, 4, Color.BLACK));
                                        } catch (IOException e) {
                                            // On a read failure, the error is logged and the part
                                            // views keep their previous images, but they are still
                                            // enabled below.
                                            Log.e("MovieQuizGame", "ОШИБКА ЗАГРУЗКИ question.png", e);
                                        }

                                        extendedFragment.partImageView1.setEnabled(true);
                                        extendedFragment.partImageView2.setEnabled(true);
                                        extendedFragment.partImageView3.setEnabled(true);
                                        extendedFragment.partImageView4.setEnabled(true);

                                        // Only the first rowCount rows are scanned; in them,
                                        // visible buttons are enabled and hidden ones are left as
                                        // they are.
                                        for (int rowNumber = 0; rowNumber < extendedFragment.rowCount; rowNumber++) {
                                            LinearLayout currentRow = extendedFragment.answerRows[rowNumber];
                                            for (int btnNumber = 0; btnNumber < currentRow.getChildCount(); btnNumber++) {
                                                if (currentRow.getChildAt(btnNumber).getVisibility() == View.VISIBLE) {
                                                    currentRow.getChildAt(btnNumber).setEnabled(true);
                                                }
                                            }
                                        }
                                    }
                                    // Returning false lets Glide place the resource into
                                    // imageObject as usual.
                                    return false;
                                }
                            })
                    .into(imageObject);
        } catch (Exception ignored) {
        }
    }
}
