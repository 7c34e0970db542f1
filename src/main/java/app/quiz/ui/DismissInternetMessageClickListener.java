/*
 * Hides the pack list's need-internet notice on click and records in the coin manager's
 * preferences that the user closed it.
 */
package app.quiz.ui;

import android.content.SharedPreferences;
import android.view.View;

public class DismissInternetMessageClickListener implements View.OnClickListener {
    private final PackListFragment hostFragment;

    public DismissInternetMessageClickListener(PackListFragment fragment) {
        hostFragment = fragment;
    }

    @Override
    public void onClick(View v) {
        GameUtils.playSound(1, hostFragment.getActivity().getApplicationContext());
        SharedPreferences.Editor editor = hostFragment.coinsManager.preferences.edit();
        editor.putBoolean("moviequizgameuserclosedcaptionneedinternetconnectionforpacks", true);
        // apply() writes in the background, so the notice is hidden without waiting for the
        // preference to reach disk.
        editor.apply();
        hostFragment.needInternetLayout.setVisibility(View.GONE);
    }
}
