/*
 * Finds the emoji font through a content provider and maps its file into memory, all on an
 * executor. The query's first row yields a file id, which becomes a file URI under the provider;
 * the mapped buffer, or any throwable, is then passed to the callback.
 */
package emoji;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.database.Cursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.util.concurrent.Executor;

/** Loads the emoji font file from a font provider, on {@code executor}. */
public final class FontMetadataLoader implements MetadataLoader {
    public final Object lock = new Object();
    public Executor executor;
    private final ContentResolver resolver;
    private final Uri base;

    public FontMetadataLoader(ContentResolver resolver, String authority) {
        this.resolver = resolver;
        base = new Uri.Builder().scheme("content").authority(authority).build();
    }

    @Override
    public void load(LoadCallback callback) {
        Executor executor;
        // The executor is read under lock, and it must be set before load runs.
        synchronized (lock) {
            executor = this.executor;
        }
        executor.execute(() -> {
            ByteBuffer font;
            // The provider answers the query with the font's file id, then opens that file.
            try (Cursor c = resolver.query(base, new String[] {"file_id"},
                    "query = ?", new String[] {"emojicompat-emoji-font"}, null)) {
                // A null or empty result fails through FileNotFoundException, like any other
                // error.
                if (c == null || !c.moveToFirst()) throw new FileNotFoundException("No emoji font in " + base);
                // Example: file id 7 becomes the base URI followed by /file/7.
                Uri file = ContentUris.withAppendedId(Uri.withAppendedPath(base, "file"), c.getLong(0));
                try (ParcelFileDescriptor fd = resolver.openFileDescriptor(file, "r");
                        FileInputStream in = new FileInputStream(fd.getFileDescriptor())) {
                    // The mapping stays valid after the descriptor and stream close, so the buffer
                    // can outlive this block.
                    font = in.getChannel().map(FileChannel.MapMode.READ_ONLY, 0, fd.getStatSize());
                }
            } catch (Throwable e) {
                callback.onFailed(e);
                return;
            }
            // This is called outside the try, so an exception thrown by onLoaded is not reported
            // again through onFailed.
            callback.onLoaded(font);
        });
    }
}
