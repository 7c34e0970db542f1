/*
 * Shows a movie clip for a question and starts a TMDB lookup for the same movie. onCreate reads
 * the movie and IMDb ids from the arguments. onCreateView then builds an ExoPlayer bound to the
 * layout's StyledPlayerView with skip, rewind and fast-forward hidden. It points the player at a
 * clip path built from GameUtils.gameCategory and the movie id, and prepares it paused. It also
 * queues a TMDB find request by IMDb id on QuestionImageLoader's shared Volley queue. onDestroy
 * releases the player.
 */
package app.quiz.ui;

import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.meldaria.moviequizgame.R;

public class QuestionVideoFragment extends Fragment {

    /**
     * Null until onCreateView builds it; onDestroy releases it.
     */
    public ExoPlayer player = null;
    public String movieId;
    public String imdbId;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_question_image, container, false);

        StyledPlayerView playerView = root.findViewById(R.id.videoForGuessingStyledPlayerView);
        player = new ExoPlayer.Builder(getActivity()).build();
        playerView.setPlayer(player);
        // The on-screen controls hide 100 ms after the last interaction.
        playerView.setControllerShowTimeoutMs(100);
        playerView.setShowPreviousButton(false);
        playerView.setShowNextButton(false);
        playerView.setShowRewindButton(false);
        playerView.setShowFastForwardButton(false);
        playerView.setShowBuffering(StyledPlayerView.SHOW_BUFFERING_NEVER);

        // The path is category, then movie id, then ".mp4": category drama and id 42 give
        // drama/42.mp4; an empty id gives "/.mp4".
        Uri videoUrl = Uri.parse("https://media.example/games/moviequizgame/clips/"
                + GameUtils.gameCategory + "/"
                + movieId
                + ".mp4");

        // Build the media item for the clip
        MediaItem mediaItem = MediaItem.fromUri(videoUrl);

        // Set the media item on the player
        player.setMediaItem(mediaItem);

        // prepare starts buffering and pause keeps the clip from starting until the user presses
        // play.
        player.prepare();
        player.pause();

        // Look up the movie on TMDB by its IMDb id
        QuestionImageLoader loader = QuestionImageLoader.getInstance(getActivity().getApplicationContext());
        final String referenceToTMDB = imdbId;
        // Holds the loader's monitor while the request is built and enqueued.
        synchronized (loader) {
            // Only null is skipped; the empty id set when there are no arguments still sends a
            // request.
            if (referenceToTMDB != null) {
                try {
                    String fullUrl = "https://api.themoviedb.org/3/find/" + referenceToTMDB + "?api_key=YOUR_TMDB_API_KEY&external_source=imdb_id";
                    Request<String> stringRequest = new StringRequest(Request.Method.GET, fullUrl, new TmdbResponseListener(loader), new TmdbErrorListener(loader));
                    // The tag lets Volley cancel all these lookups at once with
                    // RequestQueue.cancelAll.
                    stringRequest.setTag("TagForTMDBRequest");
                    loader.requestQueue.add(stringRequest);
                } catch (Exception exception) {

                }
            }
        }
        return root;
    }

    @Override
    public void onDestroy() {
        // Guards the case where onCreateView never ran and no player exists.
        if (player != null) {
            player.release();
        }

        super.onDestroy();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without an arguments bundle both ids become ""; with a bundle that lacks a key,
        // getString yields null.
        movieId = getArguments() != null ? getArguments().getString("m_id") : "";
        imdbId = getArguments() != null ? getArguments().getString("imdb_id") : "";

    }
}
