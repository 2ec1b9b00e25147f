/*
 * Holds only the number of tracks in the group.
 */
package media;

/** A group of tracks of one content. */
public final class TrackSet {
    public final int length;

    public TrackSet(int length) {
        this.length = length;
    }
}
