/*
 * set stores the value before completing, so listeners find it already in place.
 */
package concurrent;

import async.Completion;

/** A {@link Completion} that also carries the value it was completed with. */
public class PendingResult extends Completion {
    public Object value;

    public void set(Object value) {
        this.value = value;
        complete();
    }
}
