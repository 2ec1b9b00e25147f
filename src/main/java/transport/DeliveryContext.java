/*
 * Immutable destination and urgency for a batch of events. extras holds the caller's array
 * reference, so later writes to that array show through, and builder() returns a fresh
 * ContextBuilder on each call.
 */
package transport;

import priority.JobPriority;
import runtime.ContextBuilder;

/** Where and how urgently a batch of events is delivered. */
public final class DeliveryContext {
    public final String backendName;
    public final JobPriority priority;
    public final byte[] extras;

    public DeliveryContext(String backendName, JobPriority priority, byte[] extras) {
        this.backendName = backendName;
        this.priority = priority;
        this.extras = extras;
    }

    public static ContextBuilder builder() {
        return new ContextBuilder();
    }
}
