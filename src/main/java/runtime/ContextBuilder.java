/*
 * Mutable builder for DeliveryContext: the backend name goes through a chainable setter, priority
 * and extras are public fields, and build() reads all three.
 */
package runtime;

import priority.JobPriority;
import transport.DeliveryContext;

/** Builds a {@link DeliveryContext}. */
public final class ContextBuilder {
    private String backendName;
    public JobPriority priority;
    public byte[] extras;

    public ContextBuilder setBackendName(String backendName) {
        this.backendName = backendName;
        return this;
    }

    /**
     * Each call makes a new context from the current values, and fields never set stay null.
     */
    public DeliveryContext build() {
        return new DeliveryContext(backendName, priority, extras);
    }
}
