/*
 * A single check that may fail with an IOException.
 */
package loading;

public interface LoadErrorThrower {
    void maybeThrowError() throws java.io.IOException;
}
