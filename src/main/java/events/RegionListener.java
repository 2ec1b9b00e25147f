/*
 * Told of a region's new bounds as left, top, right and bottom.
 */
package events;

public interface RegionListener {
    void onRegionChanged(int left, int top, int right, int bottom);
}
