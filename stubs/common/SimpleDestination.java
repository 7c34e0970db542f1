// Stand-in for datatransport's generated TransportContext implementation and its builder (not served here).
package common;

import priority.Priority;

public final class SimpleDestination extends Destination {
    SimpleDestination(String name, Priority priority, byte[] extras) {
        super(name, priority, extras);
    }

    public static final class Builder extends Destination.Builder {
        public String name;
        public Priority priority;
        public byte[] extras;

        @Override
        public Builder setName(String name) {
            if (name == null) {
                throw new NullPointerException("Null backendName");
            }
            this.name = name;
            return this;
        }

        @Override
        public Builder setPriority(Priority priority) {
            if (priority == null) {
                throw new NullPointerException("Null priority");
            }
            this.priority = priority;
            return this;
        }

        /**
         * The name and priority are required; extras may stay null.
         */
        @Override
        public SimpleDestination build() {
            if (name == null || priority == null) {
                throw new IllegalStateException("Missing required properties: name and priority");
            }
            return new SimpleDestination(name, priority, extras);
        }
    }
}
