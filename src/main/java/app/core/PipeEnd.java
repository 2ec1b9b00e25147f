/*
 * Binds a UDP socket to a given address and reports its port; data arrives on the socket itself,
 * so no interleaved listener is offered.
 */
package app.core;

import datasource.ChannelOpenException;
import java.io.IOException;
import java.net.DatagramSocket;
import java.net.InetSocketAddress;
import java.util.function.Consumer;

/** A UDP channel; the end on the even (RTP) port holds the other one as its peer. */
public final class PipeEnd implements PipePair {
    public final Source source = new Source();
    public PipeEnd peer;

    public static final class Source {
        public DatagramSocket socket;

        /**
         * The socket's IOException is wrapped in ChannelOpenException, the type that
         * PipePairFactory.createPipePair declares.
         */
        public void open(InetSocketAddress spec) throws ChannelOpenException {
            try {
                socket = new DatagramSocket(spec);
            } catch (IOException e) {
                throw new ChannelOpenException(e);
            }
        }
    }

    @Override
    public int getLocalPort() {
        // Precondition: source.open must have succeeded, because socket is null until then.
        return source.socket.getLocalPort();
    }

    @Override
    public Consumer<byte[]> getDataListener() {
        return null;
    }
}
