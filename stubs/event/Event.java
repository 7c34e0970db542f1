// Stand-in for Firebase components' Event (com.google.firebase.events.Event, not served here): a payload and its type.
package event;

public final class Event<T> {
    public final Class<T> type;
    public final T payload;

    public Event(Class<T> type, T payload) {
        this.type = type;
        this.payload = payload;
    }
}
