/*
 * Holds the event store that contexts are read from and the DeliveryScheduler each context is
 * handed to; both are fixed at construction.
 */
package scheduling;

import persistence.EventStore;

/** Schedules delivery again for every context that still has stored events. */
public final class Rescheduler {
    public final EventStore store;
    public final DeliveryScheduler scheduler;

    public Rescheduler(EventStore store, DeliveryScheduler scheduler) {
        this.store = store;
        this.scheduler = scheduler;
    }
}
