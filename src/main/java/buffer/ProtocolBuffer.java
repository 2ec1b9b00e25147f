/*
 * A growable byte queue: writes append at the end, and readByteArray removes bytes from the front.
 */
package buffer;

import java.io.ByteArrayOutputStream;
import java.io.EOFException;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

/** Bytes written at the end and read from the front. */
public final class ProtocolBuffer {
    private final ByteArrayOutputStream out = new ByteArrayOutputStream();

    public long getSize() {
        return out.size();
    }

    public void writeByte(int b) {
        out.write(b);
    }

    public void writeUtf8(String s) {
        byte[] bytes = s.getBytes(StandardCharsets.UTF_8);
        out.write(bytes, 0, bytes.length);
    }

    public byte[] readByteArray(long count) throws EOFException {
        // Asking for more bytes than are held throws EOFException and removes nothing.
        if (count > out.size()) throw new EOFException();
        // Copies everything and writes the rest back, so each read costs the whole size: with 5
        // bytes held, reading 2 returns the first 2 and keeps 3.
        byte[] all = out.toByteArray();
        out.reset();
        out.write(all, (int) count, all.length - (int) count);
        return Arrays.copyOf(all, (int) count);
    }
}
