// Stand-in for datatransport's TransportContext (not served here): where events go, by backend name, priority and extras.
package common;

import priority.Priority;

public abstract class Destination {
    public final String name;
    public final Priority priority;
    public final byte[] extras;

    protected Destination(String name, Priority priority, byte[] extras) {
        this.name = name;
        this.priority = priority;
        this.extras = extras;
    }

    /**
     * A builder with the default priority.
     */
    public static Builder builder() {
        return new SimpleDestination.Builder().setPriority(Priority.DEFAULT);
    }

    public abstract static class Builder {
        public abstract Builder setName(String name);

        public abstract Builder setPriority(Priority priority);

        public abstract Destination build();
    }
}
