/*
 * Tracks whether a service is active and owns a single-threaded worker whose termination can be
 * observed through a Completion. The flag is volatile so that a change made on one thread is seen
 * by the others.
 */
package service;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import async.Completion;

/** A service's state and the worker that runs its tasks. */
public final class ServiceController {
    public volatile boolean active = true;
    public final Worker worker = new Worker();

    /** One background thread; shutdown() gives a Completion that completes once it terminated. */
    public static final class Worker {
        private final Completion terminated = new Completion();
        /**
         * Core and maximum size are both 1 with an unbounded queue, so tasks run one at a time in
         * submission order and the thread never times out.
         */
        public final ExecutorService executor = new ThreadPoolExecutor(1, 1, 0, TimeUnit.MILLISECONDS,
                new LinkedBlockingQueue<>()) {
            // ThreadPoolExecutor calls this once, after shutdown, when every queued task has
            // finished.
            @Override
            protected void terminated() {
                Worker.this.terminated.complete();
            }
        };

        /**
         * Tasks already queued still run, and the same Completion is returned on every call.
         */
        public Completion shutdown() {
            executor.shutdown();
            return terminated;
        }
    }
}
