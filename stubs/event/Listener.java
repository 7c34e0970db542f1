// Stand-in for Firebase components' EventHandler (com.google.firebase.events.EventHandler, not served here): told of each published event.
package event;

public interface Listener<T> {
    void handle(Event<T> event);
}
