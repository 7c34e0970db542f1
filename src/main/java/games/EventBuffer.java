/*
 * Exposes the rows of a DataHolder as Event objects; get wraps row i in a new EventRef on every
 * call.
 */
package games;

import com.google.android.gms.common.data.AbstractDataBuffer;
import com.google.android.gms.common.data.DataHolder;
import com.google.android.gms.games.event.Event;
import com.google.android.gms.games.event.EventRef;

public final class EventBuffer extends AbstractDataBuffer<Event> {
    public EventBuffer(DataHolder dataHolder) {
        super(dataHolder);
    }

    @Override
    public final Event get(int i) {
        return new EventRef(mDataHolder, i);
    }
}
