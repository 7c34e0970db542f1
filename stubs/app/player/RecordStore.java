// Stand-in for datatransport's SQLiteEventStore (transport-runtime, not served here): its cursor function type and payload encoding, used by app/player's dispatchers.
package app.player;

import encoding.PayloadEncoding;

public final class RecordStore {
    public static final PayloadEncoding ENCODING = PayloadEncoding.of("proto");

    private RecordStore() {
    }

    /**
     * Turns a value (a Cursor in the store) into a result.
     */
    public interface CursorFunction<T, U> {
        U apply(T value);
    }
}
