/*
 * Closes the activity that hosts a pack-list fragment after the click sound; both steps call
 * getActivity(), so the fragment must still be attached.
 */
package app.quiz.ui;

import android.view.View;

public class CloseActivityClickListener implements View.OnClickListener {
    private final PackListFragment hostFragment;

    public CloseActivityClickListener(PackListFragment fragment) {
        hostFragment = fragment;
    }

    @Override
    public void onClick(View v) {
        GameUtils.playSound(1, hostFragment.getActivity().getApplicationContext());
        hostFragment.getActivity().finish();
    }
}
