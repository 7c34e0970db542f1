// Stand-in for Play Games' EventRef (not served here): one event row of a DataHolder, read as an Event.
package com.google.android.gms.games.event;

import com.google.android.gms.common.data.DataBufferRef;
import com.google.android.gms.common.data.DataHolder;

public final class EventRef extends DataBufferRef implements Event {
    public static final String COLUMN_EVENT_ID = "external_event_id";
    public static final String COLUMN_VALUE = "value";

    public EventRef(DataHolder dataHolder, int dataRow) {
        super(dataHolder, dataRow);
    }

    @Override
    public String getEventId() {
        return getString(COLUMN_EVENT_ID);
    }

    @Override
    public long getValue() {
        return getLong(COLUMN_VALUE);
    }
}
