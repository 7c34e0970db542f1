/*
 * Tests two screens that load content over the network against a local ContentServer, started
 * before each test and stopped after. The screens are the question list's thumbnails and the
 * other-apps dialog. Results arrive off the main thread, so await keeps idling the main looper
 * until a view reaches the expected state. Glide is torn down afterwards so the next test starts
 * with a new instance. gameCategory is static and is set to Movie first.
 */
package com.meldaria.moviequizgame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.firebase.analytics.FirebaseAnalytics;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;
import java.util.function.BooleanSupplier;

import app.quiz.ui.GameUtils;
import content.ContentServer;

@RunWith(RobolectricTestRunner.class)
public class ContentJobsTest {

    @Before
    public void startServer() throws Exception {
        GameUtils.gameCategory = "Movie";
        ContentServer.start();
    }

    @After
    public void stopServer() {
        ContentServer.stop();
        Glide.tearDown();
    }

    /** Idles the main looper until the condition holds, for at most 20 seconds. */
    private static void await(BooleanSupplier condition) throws InterruptedException {
        // Hitting the deadline ends the loop without failing, and the assertions that follow each
        // await report the failure.
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            // The sleep gives background loads time to finish between idles.
            Thread.sleep(50);
        }
    }

    @Test
    public void questionListOfLevelOneShowsItsThumbnailsLoaded() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), QuestionListActivity.class).putExtra("level_number", 1);
        QuestionListActivity activity = Robolectric.buildActivity(QuestionListActivity.class, intent).setup().get();
        ListView list = activity.questionListView;
        int[] images = {R.id.question1InListRowDetailsImageView, R.id.question2InListRowDetailsImageView, R.id.question3InListRowDetailsImageView};
        // Waits until the first row's third image has a drawable, and the loop below then checks
        // all three.
        await(() -> list.getChildCount() > 0 && ((ImageView) list.getChildAt(0).findViewById(images[2])).getDrawable() != null);

        assertTrue(list.getChildCount() > 0);
        View row = list.getChildAt(0);
        for (int id : images) {
            assertNotNull(((ImageView) row.findViewById(id)).getDrawable());
        }
        // Once images 1 and 3 have loaded, their failure icons and spinners must be gone.
        for (int id : new int[] {R.id.loadingFailedImage1InListRowDetailsImageView, R.id.processLoadingImage1InListRowDetailsProgressBar,
                R.id.loadingFailedImage3InListRowDetailsImageView, R.id.processLoadingImage3InListRowDetailsProgressBar}) {
            assertEquals(View.GONE, row.findViewById(id).getVisibility());
        }
    }

    @Test
    public void otherAppsListsTheCatalogForTheQuestionsLanguageOpensTheStoreAndShowsOfflineText() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // The last-start day is set to today before the main menu opens.
        context.getSharedPreferences("moviequizgamesharedpreferences", Context.MODE_PRIVATE).edit()
                .putInt("moviequizgameuserdateoflastgamestart", Calendar.getInstance().get(Calendar.DAY_OF_YEAR)).commit();
        // German as the questions language, by which the catalog is filtered.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString("pref_questionsLanguages", "de").commit();
        FirebaseAnalytics.clearLoggedEventsForTest();
        MainMenuActivity activity = Robolectric.buildActivity(MainMenuActivity.class).setup().get();

        activity.findViewById(R.id.otherAppsButton).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ListView list = dialog.findViewById(R.id.otherOurAppsListListView);
        // Waits for the catalog to arrive from the server.
        await(() -> list.getChildCount() > 0);
        // Of the catalog's four apps: not this app, not the English-Russian and the Japanese one.
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("Flag Quiz", ((TextView) list.getChildAt(0).findViewById(R.id.otherOurAppNameTextView)).getText().toString());

        list.getChildAt(0).findViewById(R.id.otherOurAppConstraintLayout).performClick();
        // A click logs the app's id and opens its store page through a market URI.
        FirebaseAnalytics.LoggedEvent event = FirebaseAnalytics.getLoggedEventsForTest().get(FirebaseAnalytics.getLoggedEventsForTest().size() - 1);
        assertEquals("open_our_other_app_in_google_play", event.name);
        assertEquals("com.example.flagquiz", event.params.getString("id"));
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=com.example.flagquiz", store.getDataString());

        // With the server stopped, opening the dialog again shows the offline text instead of a
        // list.
        ContentServer.stop();
        activity.findViewById(R.id.otherAppsButton).performClick();
        View offline = ShadowDialog.getLatestDialog().findViewById(R.id.otherOurAppsNeedInternetConnectionTextView);
        await(() -> offline.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, offline.getVisibility());
    }
}
