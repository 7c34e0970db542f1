package listener;

import event.Event;
import event.Listener;

import java.util.Objects;

public final class NullListener implements Listener {
    /**
     * Shared instance; the class holds no state, so one suffices.
     */
    public static final NullListener INSTANCE = new NullListener();

    @Override
    public final void handle(Event event) {
        Objects.requireNonNull(event);
    }
}
