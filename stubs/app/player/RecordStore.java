// Stand-in for datatransport's SQLiteEventStore (transport-runtime; its cursor function type is package-private there), used by app/player's dispatchers.
package app.player;

public final class RecordStore {
    private RecordStore() {
    }

    /**
     * Turns a value (a Cursor in the store) into a result.
     */
    public interface CursorFunction<T, U> {
        U apply(T value);
    }
}
