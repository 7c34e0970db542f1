// Stand-in for Play Games' EventsClient (not served here): events are kept in memory for this process.
package com.google.android.gms.games;

import android.content.ContentValues;

import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.data.DataHolder;
import com.google.android.gms.games.event.EventRef;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.Map;

import games.EventBuffer;

public final class EventsClient {
    EventsClient() {
    }

    /**
     * Every event incremented so far, one row each, read through EventRef. The values here are
     * always current, so the data is never stale, whatever forceReload says.
     */
    public Task<AnnotatedData<EventBuffer>> load(boolean forceReload) {
        DataHolder.Builder rows = DataHolder.builder(new String[] {EventRef.COLUMN_EVENT_ID, EventRef.COLUMN_VALUE});
        synchronized (Games.events) {
            for (Map.Entry<String, Long> event : Games.events.entrySet()) {
                ContentValues row = new ContentValues();
                row.put(EventRef.COLUMN_EVENT_ID, event.getKey());
                row.put(EventRef.COLUMN_VALUE, event.getValue());
                rows.withRow(row);
            }
        }
        EventBuffer buffer = new EventBuffer(rows.build(CommonStatusCodes.SUCCESS));
        return Tasks.forResult(new AnnotatedData<>(buffer, false));
    }

    /**
     * Adds to the in-memory value, starting from 0 for a new id; Play Games sends the increment to
     * its servers instead.
     */
    public void increment(String eventId, int incrementAmount) {
        synchronized (Games.events) {
            Long value = Games.events.get(eventId);
            Games.events.put(eventId, (value != null ? value : 0L) + incrementAmount);
        }
    }
}
