/*
 * Static helpers for pipe endpoints: building a receive address on a local port, and closing an
 * end's socket when it has one.
 */
package platform;

import app.core.PipeEnd;
import java.net.InetSocketAddress;

public final class PipeFactory {
    /** A spec for receiving on the given local port; 0 lets the system pick one. */
    public static InetSocketAddress incomingSpec(int port) {
        // Binds to the wildcard address; InetSocketAddress throws IllegalArgumentException for
        // ports outside 0 to 65535.
        return new InetSocketAddress(port);
    }

    public static void closeQuietly(PipeEnd end) {
        // Both end and end.source must be non-null, because they are dereferenced here; only the
        // socket itself may be null.
        if (end.source.socket != null) {
            end.source.socket.close();
        }
    }
}
