/*
 * Callback that schedules one delivery attempt for a context, optionally forced.
 */
package scheduling;

import transport.DeliveryContext;

/** Schedules delivery of a context's events; handed in by the library's caller. */
public interface DeliveryScheduler {
    void schedule(DeliveryContext context, int attempt, boolean force);
}
