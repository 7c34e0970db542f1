/*
 * Plays the click sound, then opens the dialog. It calls getActivity when clicked, so it relies on
 * the fragment being attached when the button is pressed.
 */
package app.quiz.ui;

import android.view.View;

/**
 * The pack list's get-more-coins button: opens the get-coins dialog through the fragment's coins
 * manager.
 */
public class PackListGetMoreCoinsClickListener implements View.OnClickListener {
    private final PackListFragment hostFragment;

    public PackListGetMoreCoinsClickListener(PackListFragment fragment) {
        hostFragment = fragment;
    }

    @Override
    public void onClick(View v) {
        GameUtils.playSound(1, hostFragment.getActivity().getApplicationContext());
        hostFragment.coinsManager.showGetCoinsDialog(hostFragment.analytics);
    }
}
