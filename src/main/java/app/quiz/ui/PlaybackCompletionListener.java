/*
 * Releases each MediaPlayer 200 ms after playback completes. The release is posted through a
 * Handler bound to the calling thread's Looper.
 */
package app.quiz.ui;

import android.media.MediaPlayer;
import android.os.Handler;

public class PlaybackCompletionListener implements MediaPlayer.OnCompletionListener{

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                mediaPlayer.release();
            }
        },200);
    }
}
