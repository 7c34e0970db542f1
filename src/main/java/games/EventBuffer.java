package games;

import data.AbstractDataBuffer;

import com.google.android.gms.common.data.DataHolder;
import com.google.android.gms.games.event.EventRef;

public final class EventBuffer extends AbstractDataBuffer {
    public EventBuffer(DataHolder dataHolder) {
        super(dataHolder);
    }

    /**
     * Creates a new EventRef over row i of the backing DataHolder on every call.
     */
    @Override
    public final Object get(int i) {
        return new EventRef(dataHolder, i);
    }
}
