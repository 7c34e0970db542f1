package app.quiz.ui;

import android.view.View;

/**
 * Retries by reloading the pack list through the fragment's coins manager.
 */
public class RetryClickListener implements View.OnClickListener {
    private final PackListFragment hostFragment;

    public RetryClickListener(PackListFragment fragment) {
        hostFragment = fragment;
    }

    @Override
    public void onClick(View v) {
        GameUtils.playSound(1, hostFragment.getActivity().getApplicationContext());
        hostFragment.coinsManager.reloadPacks(hostFragment.analytics);
    }
}
