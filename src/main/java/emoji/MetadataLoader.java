/*
 * Starts a font load that reports through the given callback.
 */
package emoji;

public interface MetadataLoader {
    void load(LoadCallback callback);
}
