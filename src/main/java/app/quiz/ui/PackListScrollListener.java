/*
 * Scroll listener that drives the PackListFragment's signInFloatingButton from the list's scroll
 * state. It checks sign-in on every state change, so the button stops reacting once the user has
 * signed in.
 */
package app.quiz.ui;

import android.widget.AbsListView;

/**
 * Keeps the sign-in button off the pack cards: it hides while the list scrolls and shows again
 * when the list stops, for signed-out users only, as the fragment shows it.
 */
public class PackListScrollListener implements AbsListView.OnScrollListener {
    public final PackListFragment owner;

    public PackListScrollListener(PackListFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // A signed-in user returns here, so the button is left as it was.
        if (GameUtils.isUserSignedIn(owner.getActivity().getApplicationContext())) {
            return;
        }
        if (scrollState == SCROLL_STATE_IDLE) {
            owner.signInFloatingButton.show();
        } else {
            owner.signInFloatingButton.hide();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }
}
