/*
 * Starts a MediaPlayer as soon as its asynchronous preparation finishes.
 */
package app.quiz.ui;

import android.media.MediaPlayer;

public class MediaStartOnPreparedListener implements MediaPlayer.OnPreparedListener{
    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
        mediaPlayer.start();
    }
}
