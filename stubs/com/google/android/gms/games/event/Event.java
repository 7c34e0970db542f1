// Stand-in for Play Games' Event (not served here): an event's id and the player's value for it.
package com.google.android.gms.games.event;

public interface Event {
    String getEventId();

    long getValue();
}
