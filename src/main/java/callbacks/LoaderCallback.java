/*
 * Reports a font load's outcome: either the font's bytes or the error.
 */
package callbacks;

import java.nio.ByteBuffer;

/** Receives a loaded font file, or why it could not be loaded. */
public interface LoaderCallback {
    void onLoaded(ByteBuffer font);

    void onFailed(Throwable error);
}
