/*
 * Lets a checked exception pass through code that declares none; getCause returns the original.
 */
package failure;

/** Carries any throwable as an unchecked one. */
public class ThrowableWrapper extends RuntimeException {
    public ThrowableWrapper(Throwable cause) {
        super(cause);
    }
}
