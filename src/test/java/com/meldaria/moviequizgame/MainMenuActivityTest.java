/*
 * Opens the main menu with 120 coins and today's date stored as the last game start, so the
 * balance shown is exactly 120. With no question guessed, the progress reads 0%, 0/31 and an empty
 * bar.
 */
package com.meldaria.moviequizgame;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class MainMenuActivityTest {

    @Test
    public void startsWithTheStoredBalanceAndTheProgressOfANewInstall() {
        // Storing today's day of year as the last game start makes today's daily bonus count as
        // already given, so it does not change the balance.
        RuntimeEnvironment.getApplication().getSharedPreferences("moviequizgamesharedpreferences", Context.MODE_PRIVATE).edit()
                .putInt("moviequizgameusercoins", 120)
                .putInt("moviequizgameuserdateoflastgamestart", Calendar.getInstance().get(Calendar.DAY_OF_YEAR))
                .commit();

        MainMenuActivity activity = Robolectric.buildActivity(MainMenuActivity.class).setup().get();

        assertEquals("120", ((TextView) activity.findViewById(R.id.currentCoinsBalanceTextView)).getText().toString());
        assertEquals("0%", activity.percentageTextView.getText().toString());
        assertEquals("0/31", activity.guessedCountTextView.getText().toString());
        assertEquals(0, activity.progressBar.getProgress());
    }
}
