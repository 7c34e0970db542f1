// Stand-in for Play Games' Games entry point (not served here): signed out unless a test signs in; events and leaderboard scores are kept in memory for this process.
package com.google.android.gms.games;

import android.accounts.Account;
import android.app.Activity;
import android.content.Context;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.internal.zbn;
import com.google.android.gms.common.internal.Preconditions;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * One player per process. Its event values (event id to value) and the scores submitted to each
 * leaderboard stay in memory; tests read them through the *ForTest methods.
 */
public final class Games {
    /**
     * The account a test signs in with.
     */
    public static final String TEST_PLAYER_EMAIL = "test.player@example.com";

    /**
     * Every EventsClient and LeaderboardsClient handed out reads and writes these maps directly,
     * each under that map's own lock; unlike Play Games, nothing here leaves the process.
     */
    static final Map<String, Long> events = new LinkedHashMap<>();
    static final Map<String, List<Long>> scores = new LinkedHashMap<>();

    private Games() {
    }

    public static EventsClient getEventsClient(Activity activity, GoogleSignInAccount account) {
        Preconditions.checkNotNull(activity, "Activity must not be null");
        Preconditions.checkNotNull(account, "GoogleSignInAccount must not be null");
        return new EventsClient();
    }

    public static LeaderboardsClient getLeaderboardsClient(Activity activity, GoogleSignInAccount account) {
        Preconditions.checkNotNull(activity, "Activity must not be null");
        Preconditions.checkNotNull(account, "GoogleSignInAccount must not be null");
        return new LeaderboardsClient();
    }

    // ---- Test hooks: only a test calls these. ----

    /**
     * Signs the test player in with the Games sign-in options, so that
     * GoogleSignIn.getLastSignedInAccount answers this account.
     */
    public static GoogleSignInAccount signInForTest(Context context) {
        GoogleSignInAccount account = GoogleSignInAccount.fromAccount(new Account(TEST_PLAYER_EMAIL, "com.google"));
        zbn.zbc(context).zbe(GoogleSignInOptions.DEFAULT_GAMES_SIGN_IN, account);
        return account;
    }

    /**
     * Signs out, so that GoogleSignIn.getLastSignedInAccount answers null.
     */
    public static void signOutForTest(Context context) {
        zbn.zbc(context).zbd();
    }

    /**
     * Each event id with its value, in the order the events were first incremented.
     */
    public static Map<String, Long> getEventsForTest() {
        synchronized (events) {
            return new LinkedHashMap<>(events);
        }
    }

    /**
     * The scores submitted to one leaderboard, oldest first; empty if none.
     */
    public static List<Long> getSubmittedScoresForTest(String leaderboardId) {
        synchronized (scores) {
            List<Long> submitted = scores.get(leaderboardId);
            return submitted != null ? new ArrayList<>(submitted) : new ArrayList<Long>();
        }
    }

    /**
     * Forgets every event value and score (static state outlives a Robolectric test).
     */
    public static void resetForTest() {
        synchronized (events) {
            events.clear();
        }
        synchronized (scores) {
            scores.clear();
        }
    }
}
