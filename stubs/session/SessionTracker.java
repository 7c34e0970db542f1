// Stand-in for an unidentified SDK's session tracker (not served here): only its callback type, which app/player/TypeDispatcher implements; no method of it is known.
package session;

public final class SessionTracker {
    private SessionTracker() {
    }

    public interface Callback {
    }
}
