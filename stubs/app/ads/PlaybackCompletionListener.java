// Stand-in for AdMob's internal debug-gesture dialog (not served here; the code names it app.ads.PlaybackCompletionListener, unrelated to app.quiz.ui's): keeps the chosen gesture and whether the choice is done.
package app.ads;

import com.google.android.gms.internal.ads.zzdwj;

public class PlaybackCompletionListener {
    public final GestureConfig gestureConfig = new GestureConfig();
    public boolean choiceFinished;

    /**
     * Ends the choice dialog's turn; the gesture chosen so far stays.
     */
    public void finishChoice() {
        choiceFinished = true;
    }

    /**
     * The debug-menu gesture setting.
     */
    public static final class GestureConfig {
        /**
         * Null until a gesture is chosen.
         */
        public zzdwj gesture;

        public void zzl(zzdwj gesture) {
            this.gesture = gesture;
        }
    }
}
