// Stand-in for datatransport's Priority (not served here): how soon an event is sent.
package priority;

public enum Priority {
    DEFAULT,
    VERY_LOW,
    HIGHEST
}
