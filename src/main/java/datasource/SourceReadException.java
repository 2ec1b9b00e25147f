/*
 * Carries a read failure's cause plus an integer reason that the caller chooses.
 */
package datasource;

import java.io.IOException;

public class SourceReadException extends IOException {
    public final int reason;

    public SourceReadException(int reason, Throwable cause) {
        super(cause);
        this.reason = reason;
    }
}
