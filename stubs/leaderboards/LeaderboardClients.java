// Stand-in for the Play Games call written LeaderboardClients.getClient, i.e. Games.getLeaderboardsClient (not served here).
package leaderboards;

import android.app.Activity;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.LeaderboardsClient;

public final class LeaderboardClients {
    private LeaderboardClients() {
    }

    public static LeaderboardsClient getClient(Activity activity, GoogleSignInAccount account) {
        return Games.getLeaderboardsClient(activity, account);
    }
}
