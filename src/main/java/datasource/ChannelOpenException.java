/*
 * Keeps the underlying failure as its cause and is caught like any IOException.
 */
package datasource;

import java.io.IOException;

/** A data channel could not be opened. */
public class ChannelOpenException extends IOException {
    public ChannelOpenException(Throwable cause) {
        super(cause);
    }
}
