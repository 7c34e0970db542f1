/*
 * Checks that NullListener ignores an event with any payload and throws NullPointerException only
 * when the event itself is null.
 */
package listener;

import static org.junit.Assert.assertThrows;

import com.google.firebase.events.Event;

import org.junit.Test;

public class NullListenerTest {
    @Test
    public void anyEventIsIgnoredAndOnlyAMissingOneThrows() {
        NullListener.INSTANCE.handle(new Event<>(String.class, "payload"));
        assertThrows(NullPointerException.class, () -> NullListener.INSTANCE.handle(null));
    }
}
