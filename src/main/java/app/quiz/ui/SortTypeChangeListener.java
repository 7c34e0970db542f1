/*
 * Reacts to a sort radio button being checked: it plays a click sound and then, only while the
 * owner has a coins manager, clears the saved list state. It then stores the checked button's
 * child index in preferences and reloads the offerings.
 */
package app.quiz.ui;

import android.widget.RadioGroup;

public class SortTypeChangeListener implements RadioGroup.OnCheckedChangeListener {
    public final PackListFragment owner;

    public SortTypeChangeListener(PackListFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        GameUtils.playSound(1, owner.getActivity().getApplicationContext());
        if (owner.coinsManager != null) {
            owner.listState = null;
            // Store the index of the checked button under the key of the group it belongs to.
            for (int i = 0; i < group.getChildCount(); i++) {
                if (group.getChildAt(i).getId() == checkedId) {
                    android.content.SharedPreferences.Editor editor = owner.coinsManager.preferences.edit();
                    // Any group other than sortTypeRadioGroup writes the up/down key; checking the
                    // third child stores 2.
                    editor.putInt(group == owner.sortTypeRadioGroup ? "moviequizgameusersavedstatesorttypeforpackslist" : "moviequizgameusersavedstatesorttypedownupforpackslist", i);
                    editor.apply();
                    break;
                }
            }
            // The reload runs even when no child matched checkedId, leaving the stored index
            // unchanged.
            owner.loadOfferings();
        }
    }
}
