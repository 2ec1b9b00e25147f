/*
 * Single-method callback whose result is returned to whoever runs it.
 */
package sync;

/** A unit of work run under a guard (such as a database transaction); returns its result. */
public interface GuardedWork {
    Object execute();
}
