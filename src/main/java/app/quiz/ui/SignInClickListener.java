/*
 * Click handler of the pack list's sign-in button. It checks the sign-in state when clicked and
 * starts the Google sign-in flow through the fragment's coinsManager, so it needs an attached
 * fragment.
 */
package app.quiz.ui;

import android.view.View;

public class SignInClickListener implements View.OnClickListener {
    public final PackListFragment owner;

    public SignInClickListener(PackListFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // Signed-in users get neither the sound nor any action; only signed-out users trigger
        // signIn.
        if (!GameUtils.isUserSignedIn(owner.getActivity().getApplicationContext())) {
            GameUtils.playSound(1, owner.getActivity().getApplicationContext());
            owner.coinsManager.signIn();
        }
    }
}
