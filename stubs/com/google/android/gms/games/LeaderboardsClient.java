// Stand-in for Play Games' LeaderboardsClient (not served here): submitted scores are kept in memory for this process.
package com.google.android.gms.games;

import java.util.ArrayList;
import java.util.List;

public final class LeaderboardsClient {
    LeaderboardsClient() {
    }

    /**
     * Keeps every score; Play Games keeps only the best.
     */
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
}
