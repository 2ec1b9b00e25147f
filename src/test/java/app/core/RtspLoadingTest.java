/*
 * Tests how an RTSP loader wrapper is built from a stream period, how releasing wrappers marks the
 * period's loading as finished, and how transport callbacks sent through DispatchRunnable set up
 * tracks. Two wrappers share one StreamPeriod, so the order of their releases and transport
 * deliveries decides the period flags the tests assert. Pipe pairs made by SdkBridge are closed in
 * finally blocks, so both ends are closed even when a step throws.
 */
package app.core;

import static org.junit.Assert.*;

import org.junit.Test;
import platform.PipeFactory;

public class RtspLoadingTest {
    /**
     * Every wrapper gets a fresh StreamTrack, so only the period, the track id and the pipe
     * factory vary between cases.
     */
    private static RtspLoaderWrapper wrapper(StreamPeriod period, int trackId, PipePairFactory factory) {
        return new RtspLoaderWrapper(period, new StreamTrack(), trackId, factory);
    }

    @Test
    public void wrapperBuildsItsLoaderAndReleasesOnce() {
        StreamPeriod period = new StreamPeriod();
        period.formatListener = new Object();
        RtspLoaderWrapper a = wrapper(period, 3, null);
        RtspLoaderWrapper b = wrapper(period, 4, null);
        assertEquals("ExoPlayer:RtspMediaPeriod:RtspLoaderWrapper 3", a.taskRunner.name);
        assertSame(period.options, a.sampleBuffer.options);
        assertSame(period.formatListener, a.sampleBuffer.formatListener);
        assertSame(a.loaderHolder, a.loaderHolder.loader.listener.target);

        // The first release cancels a's loader but does not set the period flag while b is still
        // live; releasing b, the last wrapper on the period, sets it.
        a.release();
        assertTrue(a.loaderHolder.loader.canceled);
        assertFalse(period.loadingFinished);
        b.release();
        assertTrue(period.loadingFinished);

        // A repeat release neither cancels again nor re-checks the period.
        a.loaderHolder.loader.canceled = false;
        // Both flags are cleared first, so any change made by the repeated release would show in
        // the asserts below.
        period.loadingFinished = false;
        a.release();
        assertFalse(a.loaderHolder.loader.canceled);
        assertFalse(period.loadingFinished);
    }

    @Test
    public void transportReadyRegistersInterleavedListenerAndSetsUpWhenAllReady() throws Exception {
        StreamPeriod period = new StreamPeriod();
        SdkBridge bridge = new SdkBridge(0);
        // Both loaders share one period, so the period's set-up depends on both of them receiving
        // a transport.
        DataLoadable udp = wrapper(period, 0, bridge).loaderHolder.loader;
        DataLoadable tcp = wrapper(period, 1, bridge).loaderHolder.loader;

        PipeEnd end = (PipeEnd) bridge.createPipePair(0);
        try {
            // Type 0 hands the transport string and the pipe to the loader's holder. This pipe
            // comes straight from the bridge, so no interleaved data listener is registered, and
            // tracks are not set up because the tcp loader has no transport yet.
            new DispatchRunnable(0, udp, "udp transport", end).run();
        } finally {
            PipeFactory.closeQuietly(end.peer);
            PipeFactory.closeQuietly(end);
        }
        assertEquals("udp transport", ((LoaderHolder) udp.listener.target).transport);
        assertTrue(period.client.messageChannel.dataListeners.isEmpty());
        assertFalse(period.usingInterleavedData);
        assertFalse(period.tracksSetUp);

        // The adapter's pipe registers its data listener on the client's message channel under its
        // local port and switches the period to interleaved data; with both loaders now holding a
        // transport, tracks are set up.
        PipePair pair = bridge.createAdapter().createPipePair(1);
        new DispatchRunnable(0, tcp, "tcp transport", pair).run();
        assertEquals("tcp transport", ((LoaderHolder) tcp.listener.target).transport);
        assertSame(pair.getDataListener(), period.client.messageChannel.dataListeners.get(pair.getLocalPort()));
        assertTrue(period.usingInterleavedData);
        assertTrue(period.tracksSetUp);
    }

    @Test
    public void pipePairHoldsTheEvenPortWithTheNextAsPeer() throws Exception {
        SdkBridge bridge = new SdkBridge(0);
        PipeEnd end = (PipeEnd) bridge.createPipePair(0);
        try {
            // The local end must sit on an even port with its peer on the next one; for example,
            // local 50000 gives peer 50001.
            assertEquals(0, end.getLocalPort() % 2);
            assertEquals(end.getLocalPort() + 1, end.peer.getLocalPort());
            assertTrue(bridge.createAdapter() instanceof FallbackPipePairFactory);
        } finally {
            PipeFactory.closeQuietly(end.peer);
            PipeFactory.closeQuietly(end);
        }
    }
}
