// Stand-in for Play Games' submit-score call (a TaskApiCall, not served here): the leaderboard and score that a client's doWrite submits.
package leaderboards;

public final class SubmitScoreCall {
    public final String leaderboardId;
    public final int score;

    public SubmitScoreCall(String leaderboardId, int score) {
        this.leaderboardId = leaderboardId;
        this.score = score;
    }
}
