/*
 * Holds one period's state: its track wrappers, whether their data comes interleaved on the RTSP
 * connection, and two flags derived from the wrappers. setupTracksIfReady and checkPrepared each
 * scan every wrapper and work out their flag again from scratch.
 */
package app.core;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

/** An RTSP media period: its track wrappers and the connection that may carry their data. */
public final class StreamPeriod {
    public final runtime.ContextBuilder options = new runtime.ContextBuilder();
    public Object formatListener;
    public final Client client = new Client();
    /** The period's tracks; each wrapper adds itself when built. */
    public final List<RtspLoaderWrapper> wrappers = new ArrayList<>();
    public boolean usingInterleavedData;
    public boolean tracksSetUp;
    public boolean loadingFinished;

    public static final class Client {
        public final MessageChannel messageChannel = new MessageChannel();
    }

    public static final class MessageChannel {
        /** Interleaved data listeners by channel number. */
        public final Map<Integer, Consumer<byte[]>> dataListeners = new HashMap<>();
    }

    /** Sets the tracks up once every track has its transport. */
    public void setupTracksIfReady() {
        // Any wrapper still lacking a transport leaves tracksSetUp untouched; with no wrappers at
        // all, the flag is set at once.
        for (RtspLoaderWrapper wrapper : wrappers) {
            if (wrapper.loaderHolder.transport == null) {
                return;
            }
        }
        tracksSetUp = true;
    }

    /** Loading is finished once every wrapper of the period is released. */
    public static void checkPrepared(StreamPeriod owner) {
        // Starts true, so an empty list counts as finished; one unreleased wrapper turns it false,
        // and the result overwrites any earlier value.
        boolean finished = true;
        for (RtspLoaderWrapper wrapper : owner.wrappers) {
            finished &= wrapper.loaderReleased;
        }
        owner.loadingFinished = finished;
    }
}
