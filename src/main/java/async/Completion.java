/*
 * Settles once, as success or failure, and runs each registered listener once, either on the
 * thread that settles it or at once on the caller's thread if it has already settled.
 */
package async;

import java.util.ArrayList;
import java.util.List;

/** A result that is completed or failed once; listeners run when it is done. */
public class Completion {
    private final List<Runnable> listeners = new ArrayList<>();
    private boolean done;
    private boolean succeeded;

    /**
     * Returns false both before settling and after a failure.
     */
    public synchronized boolean isSuccessful() {
        return succeeded;
    }

    public void complete() {
        finish(true);
    }

    public void fail(Throwable cause) {
        finish(false);
    }

    private void finish(boolean success) {
        List<Runnable> toRun;
        // Only the first call counts and later ones return without effect; listeners are copied
        // and run outside the lock, so other threads can still call onDone meanwhile.
        synchronized (this) {
            if (done) {
                return;
            }
            done = true;
            succeeded = success;
            toRun = new ArrayList<>(listeners);
            listeners.clear();
        }
        for (Runnable listener : toRun) {
            listener.run();
        }
    }

    public void onDone(Runnable listener) {
        synchronized (this) {
            if (!done) {
                listeners.add(listener);
                return;
            }
        }
        listener.run();
    }
}
