/*
 * Handles the confirm tap in a pack-unlock dialog by running five steps in order: a sound, a coin
 * deduction of coinsCost through CoinsManager, a local record of the pack's product id as opened,
 * an increment of the pack's Google Play Games event, and a confirmation toast. It then reloads
 * the pack list if PackListFragment is the current fragment and closes the dialog.
 * PackListFragment's sync later reads these event counts back to restore opened packs.
 */
package app.quiz.ui;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.Toast;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.games.EventsClient;
import com.google.android.gms.games.Games;
import com.meldaria.moviequizgame.GameModesActivity;
import com.meldaria.moviequizgame.R;

public class OpenPackClickListener implements View.OnClickListener {

    public final CoinsManager manager;
    public final Dialog dialog;
    /**
     * Stored as a positive price; onClick negates it, so a cost of 50 becomes addCoins(-50).
     */
    public final int coinsCost;
    public final int packIndex;
    public final String eventId;

    public OpenPackClickListener(CoinsManager manager, int coinsCost, int packIndex, String eventId, Dialog dialog) {
        this.manager = manager;
        this.coinsCost = coinsCost;
        this.packIndex = packIndex;
        this.eventId = eventId;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        //1. play sound
        GameUtils.playSound(1, manager.activity.getApplicationContext());

        //2. pay coins and save purchased pack locally
        manager.addCoins(coinsCost * -1);

        // The pack saved locally comes from the resource array by packIndex; the eventId field
        // is used only for the event write below.
        manager.openPack(manager.activity.getResources()
                .getStringArray(R.array.product_ids_open_pack)[packIndex]
        );

        //3. add event
        try {
            Activity managerActivity = manager.activity;
            // Any failure here, including having no signed-in account, is swallowed by the empty
            // catch, so the coins already paid and the local unlock still stand.
            GoogleSignInAccount account = GoogleSignIn.getLastSignedInAccount(managerActivity);
            EventsClient eventsClient = Games.getEventsClient(managerActivity, account);
            eventsClient.increment(eventId, 1);

        } catch (Exception exception) {}

        //4. show a toast message
        Toast.makeText(manager.activity, R.string.now_the_pack_of_questions_is_open_thank_you, Toast.LENGTH_LONG).show();

        //5. reload the list
        GameModesActivity activity = ((GameModesActivity) manager.activity);
        // Exact class comparison, so only a PackListFragment itself, not a subclass, is reloaded.
        if (activity.currentFragment.getClass() == PackListFragment.class) {
            ((PackListFragment) activity.currentFragment).loadOfferings();
        }
        dialog.dismiss();
    }
}
