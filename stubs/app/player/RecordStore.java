// Stand-in for datatransport's SQLiteEventStore (transport-runtime; its cursor function type and payload encoding are package-private there), used by app/player's dispatchers.
package app.player;

import com.google.android.datatransport.Encoding;

public final class RecordStore {
    public static final Encoding ENCODING = Encoding.of("proto");

    private RecordStore() {
    }

    /**
     * Turns a value (a Cursor in the store) into a result.
     */
    public interface CursorFunction<T, U> {
        U apply(T value);
    }
}
