/*
 * Mutable pair of a StreamPeriod and its SampleBuffer, both of which start null.
 */
package support;

/** Where a track's samples go: the owning period and its sample buffer. */
public final class OutputTarget {
    public app.core.StreamPeriod owner;
    public source.SampleBuffer buffer;
}
