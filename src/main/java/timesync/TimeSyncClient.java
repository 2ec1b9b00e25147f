/*
 * Sends one SNTP request over UDP, checks the mode and stratum of the reply, and turns the four
 * timestamps into an offset. Host and port are static and shared, as are the result fields and
 * locks used by code that loads and reads the offset; queryTimeOffsetMs() neither takes the locks
 * nor writes the results.
 */
package timesync;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.nio.ByteBuffer;

/** SNTP (RFC 4330) client keeping the offset of a time server's clock from this device's. */
public final class TimeSyncClient {
    public static final Object loaderLock = new Object();
    public static final Object valueLock = new Object();
    public static boolean isInitialized;
    public static long timeOffsetMs;
    // The server asked by queryTimeOffsetMs().
    public static String host = "time.android.com";
    public static int port = 123;

    // Milliseconds from the NTP epoch (1900) to the Unix epoch (1970).
    private static final long EPOCH_MS = 2208988800000L;

    /** Asks the server once; returns server time minus local time, in ms. */
    public static long queryTimeOffsetMs() throws IOException {
        try (DatagramSocket socket = new DatagramSocket()) {
            // With no reply, receive() throws SocketTimeoutException, an IOException, after 10
            // seconds.
            socket.setSoTimeout(10000);
            byte[] data = new byte[48];
            data[0] = 0x1b; // version 3, client mode
            ByteBuffer buffer = ByteBuffer.wrap(data);
            long t0 = System.currentTimeMillis();
            long ntp = t0 + EPOCH_MS;
            // Writes the transmit timestamp at offset 40: whole seconds, then the millisecond
            // remainder scaled to a 32-bit fraction, so 500 ms becomes 2^31.
            buffer.putInt(40, (int) (ntp / 1000)).putInt(44, (int) ((ntp % 1000 << 32) / 1000));
            socket.send(new DatagramPacket(data, 48, InetAddress.getByName(host), port));
            // The reply overwrites data in place, so buffer now reads the server's fields.
            socket.receive(new DatagramPacket(data, 48));
            long t3 = System.currentTimeMillis();
            int stratum = data[1] & 0xff;
            if ((data[0] & 7) != 4 || stratum == 0 || stratum > 15) {
                throw new IOException("Bad SNTP reply");
            }
            // The offset is ((T2 - t0) + (T3 - t3)) / 2, where T2 is the server's receive time at
            // 32 and T3 its transmit time at 40. A server 5 s ahead with no delay gives (5000 +
            // 5000) / 2 = 5000.
            return (read(buffer, 32) - t0 + read(buffer, 40) - t3) / 2;
        }
    }

    private static long read(ByteBuffer buffer, int offset) {
        long seconds = buffer.getInt(offset) & 0xffffffffL;
        long fraction = buffer.getInt(offset + 4) & 0xffffffffL;
        // Unsigned seconds and fraction become Unix milliseconds; for example, a fraction of 2^31
        // adds 500.
        return seconds * 1000 - EPOCH_MS + (fraction * 1000 >> 32);
    }
}
