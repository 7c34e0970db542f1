/*
 * Handles a dialog button click by mapping the choice held in a shared AtomicInteger to a gesture
 * mode on settings.gestureConfig, then always ending the choice through settings.finishChoice. The
 * which argument is ignored.
 */
package app.ads;

import android.content.DialogInterface;

import com.google.android.gms.internal.ads.zzdwj;

import java.util.Objects;
import java.util.concurrent.atomic.AtomicInteger;

public final class ShakeChoiceListener implements DialogInterface.OnClickListener {
    public final PlaybackCompletionListener settings;
    public final AtomicInteger choiceCounter;
    public final int dismissValue;
    public final int shakeValue;
    public final int flickValue;

    public ShakeChoiceListener(PlaybackCompletionListener settings, AtomicInteger choiceCounter, int dismissValue, int shakeValue, int flickValue) {
        this.settings = settings;
        this.choiceCounter = choiceCounter;
        this.dismissValue = dismissValue;
        this.shakeValue = shakeValue;
        this.flickValue = flickValue;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        PlaybackCompletionListener settings = this.settings;
        AtomicInteger choiceCounter = this.choiceCounter;
        int dismissValue = this.dismissValue;
        int shakeValue = this.shakeValue;
        int flickValue = this.flickValue;
        Objects.requireNonNull(settings);
        // A counter equal to dismissValue leaves the gesture mode untouched. Otherwise the counter
        // is read again for each comparison. Example: with shakeValue 1 and flickValue 2, a
        // counter of 3 selects NONE.
        if (choiceCounter.get() != dismissValue) {
            if (choiceCounter.get() == shakeValue) {
                settings.gestureConfig.zzl(zzdwj.SHAKE);
            } else if (choiceCounter.get() == flickValue) {
                settings.gestureConfig.zzl(zzdwj.FLICK);
            } else {
                settings.gestureConfig.zzl(zzdwj.NONE);
            }
        }
        // Runs on every click, including the dismiss case, after any mode change.
        settings.finishChoice();
    }

}
