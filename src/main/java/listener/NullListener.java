/*
 * Event handler that does nothing except reject a null event; INSTANCE is a shared instance.
 */
package listener;

import com.google.firebase.events.Event;
import com.google.firebase.events.EventHandler;

import java.util.Objects;

public final class NullListener implements EventHandler {
    public static final NullListener INSTANCE = new NullListener();

    @Override
    public final void handle(Event event) {
        // A null event throws NullPointerException.
        Objects.requireNonNull(event);
    }
}
