// Stand-in for Firebase Analytics (not served here): keeps each logged event with its parameters for tests, and logs it.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public final class FirebaseAnalytics {
    private static final String TAG = "FirebaseAnalytics";

    private static FirebaseAnalytics instance;
    private static final List<LoggedEvent> loggedEvents = new ArrayList<>();

    /**
     * One logged event: its name and a copy of its parameters.
     */
    public static final class LoggedEvent {
        public final String name;
        public final Bundle params;

        LoggedEvent(String name, Bundle params) {
            this.name = name;
            this.params = params;
        }

        @Override
        public String toString() {
            return name + " " + params;
        }
    }

    private FirebaseAnalytics() {
    }

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new FirebaseAnalytics();
        }
        return instance;
    }

    /**
     * Any name is recorded; Firebase Analytics validates event names and parameters and may drop
     * the event, which this stub never does.
     */
    public void logEvent(String name, Bundle params) {
        // A copy, so a later change to the caller's bundle does not change what was logged.
        Bundle copy = params != null ? new Bundle(params) : new Bundle();
        synchronized (loggedEvents) {
            loggedEvents.add(new LoggedEvent(name, copy));
        }
        Log.d(TAG, "Logging event: name=" + name + ", params=" + copy);
    }

    // ---- Test hooks: only a test calls these. ----

    /**
     * The events logged so far in this process, oldest first.
     */
    public static List<LoggedEvent> getLoggedEventsForTest() {
        synchronized (loggedEvents) {
            return new ArrayList<>(loggedEvents);
        }
    }

    public static void clearLoggedEventsForTest() {
        synchronized (loggedEvents) {
            loggedEvents.clear();
        }
    }
}
