package app.quiz.ui;

import android.media.AudioTrack;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.meldaria.moviequizgame.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;

import r3.t1_2;

/**
 * Plays one clip for the question and looks up the movie by IMDb id. movieId and imdbId are set in
 * onCreate, which runs before onCreateView.
 */
public class QuestionVideoFragment extends Fragment {

    public r3.o_2 player = null;
    public String movieId;
    public String imdbId;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_question_image, container, false);

        StyledPlayerView playerView = (StyledPlayerView) root.findViewById(R.id.videoForGuessingStyledPlayerView);
        r3.o_2.b_2 playerBuilder = new r3.o_2.b_2(getActivity());
        q.b_2.k(!playerBuilder.t);
        playerBuilder.t = true;
        player = new r3.f0_2(playerBuilder, null);
        playerView.setPlayer(player);
        // The 100 ms timeout hides the controls almost at once. Previous, next, rewind and
        // fast-forward are hidden because only one clip is loaded.
        playerView.setControllerShowTimeoutMs(100);
        playerView.setShowPreviousButton(false);
        playerView.setShowNextButton(false);
        playerView.setShowRewindButton(false);
        playerView.setShowFastForwardButton(false);
        playerView.setShowBuffering(0);

        Uri videoUrl = Uri.parse("https://media.example/games/moviequizgame/clips/"
                + GameUtils.gameCategory + "/"
                + movieId
                + ".mp4");

        // Build the media item for the clip
        r3.u0_2.d_2.a_2 clippingBuilder = new r3.u0_2.d_2.a_2();
        r3.u0_2.f.a_2 drmBuilder = new r3.u0_2.f.a_2(null);
        List streamKeys = Collections.emptyList();
        m9.u_2<Object> subtitles = m9.o0_2.f;
        r3.u0_2.g_2.a_2 liveBuilder = new r3.u0_2.g_2.a_2();
        r3.u0_2.j_2 requestMetadata = r3.u0_2.j_2.e;
        q.b_2.k(drmBuilder.b == null || drmBuilder.a != null);
        r3.u0_2.i_2 localConfiguration = videoUrl != null
                ? new r3.u0_2.i_2(videoUrl, null, drmBuilder.a != null ? new r3.u0_2.f(drmBuilder, null) : null, null,
                streamKeys, null, subtitles, null, null) : null;
        r3.u0_2 mediaItem = new r3.u0_2("", clippingBuilder.a(), localConfiguration, liveBuilder.a(), r3.v0_2.H,
                requestMetadata, null);

        // Set the media item on the player
        r3.d_2 basePlayer = (r3.d_2) this.player;
        Objects.requireNonNull(basePlayer);
        m9.u_2 mediaItems = m9.u_2.q(mediaItem);
        r3.f0_2 exoPlayer = (r3.f0_2) basePlayer;
        exoPlayer.e0();
        ArrayList mediaSources = new ArrayList<>();
        int i = 0;
        // Turns each media item into a media source; there is exactly one item here.
        while (true) {
            m9.o0_2 itemList = (m9.o0_2) mediaItems;
            if (i >= itemList.e) {
                break;
            }
            mediaSources.add(exoPlayer.q_3.c((r3.u0_2) itemList.get(i)));
            i++;
        }
        exoPlayer.e0();
        exoPlayer.M();
        exoPlayer.getCurrentPosition();
        exoPlayer.H++;
        if (!exoPlayer.o.isEmpty()) {
            exoPlayer.U(0, exoPlayer.o.size());
        }
        ArrayList holders = new ArrayList<>();
        for (int index = 0; index < mediaSources.size(); index++) {
            r3.c1_2.c_2 holder = new r3.c1_2.c_2((r4.u_2) mediaSources.get(index), exoPlayer.p);
            holders.add(holder);
            exoPlayer.o.add(index, new r3.f0_2.e_2(holder.b, holder.a.p));
        }
        r4.m0_2 shuffleOrder = exoPlayer.M = exoPlayer.M.f(0, holders.size());
        r3.k1_2 timeline = new r3.k1_2(exoPlayer.o, shuffleOrder);
        if (!timeline.s() && -1 >= timeline.f) {
            throw new r3.r0_2(timeline, -1, -9223372036854775807L);
        }
        int windowIndex = timeline.c(exoPlayer.G);
        r3.g1_2 playbackInfo = exoPlayer.Q(exoPlayer.i0, timeline,
                com.meldaria.moviequizgame.R(timeline, windowIndex, -9223372036854775807L));
        int playbackState = playbackInfo.e;
        // Using ExoPlayer state numbers (1 idle, 2 buffering, 4 ended), a valid window that is not
        // idle becomes buffering, and one past the timeline becomes ended.
        if (windowIndex != -1 && playbackState != 1) {
            if (!timeline.s() && windowIndex < timeline.f) {
                playbackState = 2;
            } else {
                playbackState = 4;
            }
        }
        r3.g1_2 newPlaybackInfo = playbackInfo.f(playbackState);
        r3.l0_2 internalPlayer = exoPlayer.k;
        long startPosition = o5.h0_2.N(-9223372036854775807L);
        r4.m0_2 currentShuffleOrder = exoPlayer.M;
        ((o5.c0_2.b_2) internalPlayer.i.i(17,
                new r3.l0_2.a_2(holders, currentShuffleOrder, windowIndex, startPosition, null))).b();
        exoPlayer.c0(newPlaybackInfo, 0, 1, false,
                !exoPlayer.i0.b.a.equals(newPlaybackInfo.b.a) && !exoPlayer.i0.a.s(), 4,
                exoPlayer.L(newPlaybackInfo), -1, false);

        ((r3.f0_2) player).prepare();
        ((r3.d_2) player).pause();

        // Look up the movie on TMDB by its IMDb id
        QuestionImageLoader loader = QuestionImageLoader.getInstance(getActivity().getApplicationContext());
        final String referenceToTMDB = imdbId;
        synchronized (loader) {
            // Without arguments imdbId is "", which passes this check, so the request is still
            // sent.
            if (referenceToTMDB != null) {
                try {
                    String fullUrl = "https://api.themoviedb.org/3/find/" + referenceToTMDB + "?api_key=YOUR_TMDB_API_KEY&external_source=imdb_id";
                    u1.n_2 stringRequest = new v1.h_2(0, fullUrl, new AdLoadCallback(loader), new AdShowCallback(loader));
                    stringRequest.o = "TagForTMDBRequest";
                    loader.imageLoader.a(stringRequest);
                } catch (Exception exception) {

                }
            }
        }
        return root;
    }

    /**
     * Releases the player's audio, volume receiver, listeners and internal thread. It runs only
     * when a player was created.
     */
    @Override
    public void onDestroy() {
        r3.o_2 currentPlayer = player;
        if (currentPlayer != null) {
            r3.f0_2 exoPlayer = (r3.f0_2) currentPlayer;
            Objects.requireNonNull(exoPlayer);
            StringBuilder builder = new StringBuilder().append("Release ")
                    .append(Integer.toHexString(System.identityHashCode(exoPlayer))).append(" [")
                    .append("ExoPlayerLib/2.18.2").append("] [").append(o5.h0_2.e).append("] [");
            HashSet<String> registeredModuleSet = r3.m0_2.a;
            String registeredModules;
            synchronized (r3.m0_2.class) {
                registeredModules = r3.m0_2.b;
            }
            o5.p_2.e("ExoPlayerImpl", builder.append(registeredModules).append("]").toString());
            exoPlayer.e0();
            if (o5.h0_2.a < 21) {
                AudioTrack track = exoPlayer.P;
                if (track != null) {
                    track.release();
                    exoPlayer.P = null;
                }
            }
            exoPlayer.z.a(false);
            t1_2 volumeManager = exoPlayer.B;
            t1_2.c_2 volumeReceiver = volumeManager.e;
            if (volumeReceiver != null) {
                try {
                    // Unregistering can throw. The error is logged and the field cleared so the
                    // rest of the release still runs.
                    volumeManager.a.unregisterReceiver(volumeReceiver);
                } catch (RuntimeException exception) {
                    o5.p_2.h("StreamVolumeManager", "Error unregistering stream volume receiver", exception);
                }
                volumeManager.e = null;
            }
            exoPlayer.C.d = false;
            exoPlayer.C.a();
            exoPlayer.D.d = false;
            exoPlayer.D.a();
            r3.c_2 audioFocusManager = exoPlayer.A;
            audioFocusManager.c = null;
            audioFocusManager.a();
            r3.l0_2 internalPlayer = exoPlayer.k;
            boolean released;
            synchronized (internalPlayer) {
                if (!internalPlayer.A && internalPlayer.j.isAlive()) {
                    internalPlayer.i.f(7);
                    internalPlayer.o0(new r3.q_2(internalPlayer, 1), internalPlayer.w);
                    released = internalPlayer.A;
                } else {
                    released = true;
                }
            }
            // If the internal player did not report release, listeners are notified before being
            // cleared.
            if (!released) {
                o5.o_2 listeners = exoPlayer.l;
                listeners.b(10, n3.w_2.d);
                listeners.a();
            }
            exoPlayer.l.c();
            exoPlayer.i.j(null);
            exoPlayer.t.e(exoPlayer.r_2);
            r3.g1_2 playbackInfo = exoPlayer.i0.f(1);
            exoPlayer.i0 = playbackInfo;
            r3.g1_2 resetPlaybackInfo = playbackInfo.a(playbackInfo.b);
            exoPlayer.i0 = resetPlaybackInfo;
            resetPlaybackInfo.p = resetPlaybackInfo.r;
            exoPlayer.i0.q = 0L;
            exoPlayer.r_2.release();
            exoPlayer.h.c();
            exoPlayer.V();
            Surface surface = com.meldaria.moviequizgame.R;
            if (surface != null) {
                surface.release();
                com.meldaria.moviequizgame.R = null;
            }
            exoPlayer.c0 = b5.c_2.d;
        }

        // Called after release, so the player is gone before the fragment finishes destroying.
        super.onDestroy();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without arguments both ids are "". If arguments exist but lack the key, the id is null.
        movieId = getArguments() != null ? getArguments().getString("m_id") : "";
        imdbId = getArguments() != null ? getArguments().getString("imdb_id") : "";

    }
}
