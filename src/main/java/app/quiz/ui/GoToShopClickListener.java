/*
 * Leaves the get-coins dialog for the shop on click. It plays the click sound, logs an open_shop
 * event naming the host activity's class, starts ShopActivity and then dismisses the dialog.
 */
package app.quiz.ui;

import android.content.Intent;
import android.view.View;

import com.meldaria.moviequizgame.ShopActivity;

import events.EventParam;

public class GoToShopClickListener implements View.OnClickListener {
    private final GetCoinsDialog coinsDialog;

    public GoToShopClickListener(GetCoinsDialog coinsDialog) {
        this.coinsDialog = coinsDialog;
    }

    @Override
    public void onClick(View arg0) {
        GameUtils.playSound(1, coinsDialog.activity.getApplicationContext());
        // Class.toString() yields "class " followed by the fully qualified name.
        GameUtils.logEvent(coinsDialog.analytics, "open_shop", new EventParam("from_activity", coinsDialog.activity.getClass().toString()));
        Intent sendIntent = new Intent(coinsDialog.activity, ShopActivity.class);

        coinsDialog.activity.startActivity(sendIntent);

        coinsDialog.dialog.dismiss();
    }
}
