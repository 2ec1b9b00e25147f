/*
 * One track's data channel: the port it reports and, for interleaved data, its packet sink.
 */
package app.core;

import java.util.function.Consumer;

/** The data channels of one RTSP track. */
public interface PipePair {
    int getLocalPort();

    /** Takes packets interleaved on the RTSP connection; null when the pair receives them itself. */
    Consumer<byte[]> getDataListener();
}
