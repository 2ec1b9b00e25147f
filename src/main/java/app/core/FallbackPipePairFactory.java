/*
 * Hands out pairs that read no socket; instead, packets pushed in by whoever reads the RTSP
 * connection collect in a thread-safe queue in arrival order. Each track gets a channel number,
 * reported as its local port, and the pair is itself the listener for that channel.
 */
package app.core;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.function.Consumer;

/** Pairs whose packets come interleaved on the RTSP connection, for when UDP can't be used. */
public final class FallbackPipePairFactory implements PipePairFactory {
    @Override
    public PipePair createPipePair(int trackId) {
        // Doubling keeps channel numbers even and distinct: track 0 gets 0, track 1 gets 2, and
        // track 3 gets 6.
        return new Interleaved(trackId * 2);
    }

    /** Nothing further to fall back on. */
    @Override
    public PipePairFactory createAdapter() {
        return null;
    }

    static final class Interleaved implements PipePair, Consumer<byte[]> {
        final int channel;
        /** Packets handed over by the RTSP connection, in arrival order. */
        final Queue<byte[]> packets = new ConcurrentLinkedQueue<>();

        Interleaved(int channel) {
            this.channel = channel;
        }

        @Override
        public void accept(byte[] packet) {
            packets.add(packet);
        }

        @Override
        public int getLocalPort() {
            return channel;
        }

        @Override
        public Consumer<byte[]> getDataListener() {
            return this;
        }
    }
}
