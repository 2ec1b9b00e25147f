/*
 * next advances, and the two getters describe the chunk now current, in microseconds.
 */
package chunk;

/** Walks media chunks; the times are those of the current chunk. */
public interface ChunkIterator {
    boolean next();

    long getChunkStartTimeUs();

    long getChunkEndTimeUs();
}
