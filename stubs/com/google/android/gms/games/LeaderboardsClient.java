// Stand-in for Play Games' LeaderboardsClient (not served here): submitted scores are kept in memory for this process.
package com.google.android.gms.games;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.List;

import leaderboards.SubmitScoreCall;

public final class LeaderboardsClient {
    LeaderboardsClient() {
    }

    public void submitScore(String leaderboardId, long score) {
        synchronized (Games.scores) {
            List<Long> submitted = Games.scores.get(leaderboardId);
            if (submitted == null) {
                submitted = new ArrayList<>();
                Games.scores.put(leaderboardId, submitted);
            }
            submitted.add(score);
        }
    }

    /**
     * The written form of submitScore: the client runs the call it is given (GoogleApi.doWrite in
     * the SDK).
     */
    public Task<Void> doWrite(SubmitScoreCall call) {
        submitScore(call.leaderboardId, call.score);
        return Tasks.forResult(null);
    }
}
