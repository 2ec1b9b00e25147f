/*
 * Checks SdkBridge and CallbackAdapter media helpers: retry delays and policies for load errors,
 * clamping of FLAC seek targets, and one track candidate per track. It also checks a single SNTP
 * query shared by two bridges, and contrasts mode 19, which rejects track output, with mode 0. The
 * SNTP test replaces TimeSyncClient's static host, port and initialized flag, so it affects any
 * later user of those fields.
 */
package app.core;

import static org.junit.Assert.*;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.graphics.RectF;
import com.google.android.exoplayer2.extractor.FlacStreamMetadata;
import datasource.HttpStatusException;
import datasource.NonRetryableException;
import datasource.SourceReadException;
import extract.DefaultTrackSink;
import extract.SeekIndex;
import extractor.FlacInfo;
import failure.ThrowableWrapper;
import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.nio.ByteBuffer;
import java.util.List;
import java.util.NoSuchElementException;
import java.util.concurrent.atomic.AtomicInteger;
import loading.RetryContext;
import loading.RetryPolicy;
import media.TrackSet;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import timesync.TimeSyncClient;
import trackselect.SelectionParameters;
import trackselect.TrackCandidate;

@RunWith(RobolectricTestRunner.class)
public class MediaHelpersTest {
    /**
     * Wraps the exception and error count in a LoadErrorInfo and returns the bridge's delay.
     */
    private static long delay(IOException e, int count) {
        return SdkBridge.getRetryDelayMs(new LoadErrorInfo(e, count));
    }

    @Test
    public void retryDelaysAndPolicies() {
        // Long.MIN_VALUE + 1 comes back both for a NonRetryableException nested under an
        // IOException and for a SourceReadException with code 2008 alone; code 2000 at count 3
        // gets 2000 ms.
        assertEquals(Long.MIN_VALUE + 1, delay(new IOException(new SourceReadException(2000, new NonRetryableException())), 1));
        assertEquals(Long.MIN_VALUE + 1, delay(new SourceReadException(2008, null), 1));
        assertEquals(2000, delay(new SourceReadException(2000, null), 3));
        assertEquals(0, delay(null, 1));
        assertEquals(5000, delay(null, 9));

        // The same 404 error yields different policies depending only on the RetryContext, down to
        // no policy at all.
        LoadErrorInfo notFound = new LoadErrorInfo(new HttpStatusException(404), 1);
        RetryPolicy policy = SdkBridge.getRetryPolicy(new RetryContext(2, 1), notFound);
        assertEquals(1, policy.type);
        assertEquals(300000, policy.durationMs);
        policy = SdkBridge.getRetryPolicy(new RetryContext(2), notFound);
        assertEquals(2, policy.type);
        assertEquals(60000, policy.durationMs);
        assertNull(SdkBridge.getRetryPolicy(new RetryContext(), notFound));
        // A 400 gets no policy even with a RetryContext holding two values.
        assertNull(SdkBridge.getRetryPolicy(new RetryContext(1, 2), new LoadErrorInfo(new HttpStatusException(400), 1)));
    }

    @Test
    public void flacSeekClampsSampleNumbers() {
        // Kind 9 over FlacInfo(44100, 100000): 2,000,000 us times 44100 / 1,000,000 is 88200.
        // 5,000,000 us would give 220500, so it clamps to 99999, one below 100000, and a negative
        // time clamps to 0.
        CallbackAdapter flac = new CallbackAdapter(new FlacInfo(44100, 100000), 9);
        assertEquals(88200, flac.timeUsToTargetTime(2000000));
        assertEquals(99999, flac.timeUsToTargetTime(5000000));
        assertEquals(0, flac.timeUsToTargetTime(-1000));
        // Kind 0 over FlacStreamMetadata clamps the same way, while a plain mode-0 bridge returns
        // the time unchanged.
        assertEquals(99999, new CallbackAdapter(new FlacStreamMetadata(44100, 100000), 0).timeUsToTargetTime(5000000));
        assertEquals(1234, new SdkBridge(0).timeUsToTargetTime(1234));
    }

    @Test
    public void createsOneCandidatePerTrackInOrder() {
        // Three tracks with supports {4, 3, 2}: candidate i gets index i and the i-th support
        // value, in order.
        List<Object> candidates = new CallbackAdapter(new SelectionParameters(), 0).create(2, new TrackSet(3), new int[] {4, 3, 2});
        assertEquals(3, candidates.size());
        for (int i = 0; i < 3; i++) {
            TrackCandidate candidate = (TrackCandidate) candidates.get(i);
            assertEquals(i, candidate.trackIndex);
            assertEquals(4 - i, candidate.formatSupport);
        }
    }

    @Test
    public void loadTakesTimeOffsetOnceFromSntpServer() throws Exception {
        // Counts the requests the fake server answers.
        AtomicInteger queries = new AtomicInteger();
        // Ephemeral loopback port, so no real time server is contacted.
        try (DatagramSocket server = new DatagramSocket(0, InetAddress.getLoopbackAddress())) {
            // A stratum 1 server, 5 s ahead of us.
            Thread responder = new Thread(() -> {
                try {
                    // Answers up to two requests, so a second query would show up in the count.
                    for (int i = 0; i < 2; i++) {
                        DatagramPacket packet = new DatagramPacket(new byte[48], 48);
                        server.receive(packet);
                        queries.incrementAndGet();
                        ByteBuffer reply = ByteBuffer.wrap(packet.getData());
                        // The server's clock in NTP milliseconds: now plus 5 s, shifted by the
                        // same epoch constant the client uses.
                        long ntp = System.currentTimeMillis() + 5000 + 2208988800000L;
                        // Byte 0 is 0x1c, whose low three bits are 4, the mode the client accepts,
                        // and stratum 1 passes its range check. The receive timestamp goes to
                        // offsets 32 and 36.
                        reply.put(0, (byte) 0x1c).put(1, (byte) 1).putInt(32, (int) (ntp / 1000)).putInt(36, (int) ((ntp % 1000 << 32) / 1000));
                        // Copies the receive timestamp into the transmit slot, so both server
                        // times match.
                        reply.putLong(40, reply.getLong(32));
                        // receive() filled in the sender's address, so the reply goes back to the
                        // client.
                        server.send(packet);
                    }
                } catch (IOException closed) {
                }
            });
            responder.start();
            // Redirects the shared static client to this server and clears the flag so that load()
            // queries again.
            TimeSyncClient.host = "127.0.0.1";
            TimeSyncClient.port = server.getLocalPort();
            TimeSyncClient.isInitialized = false;

            // Two bridges of different modes call load; one query in total shows that the second
            // load found the offset already set.
            new SdkBridge(0).load();
            new SdkBridge(3).load();
            assertTrue(TimeSyncClient.isInitialized);
            // A 250 ms tolerance covers the local round trip.
            assertEquals(5000, TimeSyncClient.timeOffsetMs, 250);
            // Closing makes the blocked receive throw, which ends the responder through its empty
            // catch.
            server.close();
            responder.join(5000);
            assertEquals(1, queries.get());
        }
    }

    @Test
    public void mode19RejectsTrackOutputOthersAsWritten() throws Exception {
        // Mode 19 throws UnsupportedOperationException from each track-output call.
        SdkBridge rejecting = new SdkBridge(19);
        SeekIndex seekIndex = new SeekIndex() {};
        assertThrows(UnsupportedOperationException.class, () -> rejecting.track(1, 2));
        assertThrows(UnsupportedOperationException.class, rejecting::endTracks);
        assertThrows(UnsupportedOperationException.class, () -> rejecting.onTrackChanged(seekIndex));

        // Mode 0 gives a DefaultTrackSink, accepts the other calls, reports no chunks, and
        // rethrows the wrapper itself.
        SdkBridge bridge = new SdkBridge(0);
        assertTrue(bridge.track(1, 2) instanceof DefaultTrackSink);
        bridge.endTracks();
        bridge.onTrackChanged(seekIndex);
        assertFalse(bridge.next());
        assertThrows(NoSuchElementException.class, bridge::getChunkStartTimeUs);
        assertThrows(NoSuchElementException.class, bridge::getChunkEndTimeUs);
        ThrowableWrapper wrapper = new ThrowableWrapper(new IOException());
        assertSame(wrapper, assertThrows(ThrowableWrapper.class, () -> bridge.rethrowUnchecked(wrapper)));

        RectF bounds = new RectF();
        // The path from (1, 2) to (3, 4) has exactly those corners as its bounds.
        SdkBridge.createLinePath(1, 2, 3, 4).computeBounds(bounds, true);
        assertEquals(new RectF(1, 2, 3, 4), bounds);

        PackageManager manager = RuntimeEnvironment.getApplication().getPackageManager();
        PackageInfo info = new PackageInfo();
        info.packageName = "signed.app";
        info.signatures = new Signature[] {new Signature("0a0b")};
        // Installs a package with one signature through the Robolectric shadow; the bridge must
        // return that signature array's contents.
        Shadows.shadowOf(manager).installPackage(info);
        assertArrayEquals(info.signatures, bridge.getPackageSignatures(manager, "signed.app"));
    }
}
