/*
 * Builds one item per track of a group from the group's format-support array.
 */
package trackselect;

import collect.ImmutableItems;
import media.TrackSet;

public interface TrackInfoFactory {
    ImmutableItems create(int rendererIndex, TrackSet group, int[] formatSupport);
}
