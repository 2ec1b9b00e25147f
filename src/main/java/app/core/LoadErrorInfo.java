/*
 * Carries one load failure and the failure count the caller gives, both fixed at construction.
 */
package app.core;

import java.io.IOException;

/** A failed load: its error (may be null) and how many times it has failed. */
public final class LoadErrorInfo {
    public final IOException exception;
    public final int errorCount;

    public LoadErrorInfo(IOException exception, int errorCount) {
        this.exception = exception;
        this.errorCount = errorCount;
    }
}
