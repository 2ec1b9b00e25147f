/*
 * Handles a failure carried in a ThrowableWrapper and returns an untyped result.
 */
package failure;

public interface FailureHandler {
    Object rethrowUnchecked(ThrowableWrapper e);
}
