/*
 * Wraps a LoaderCallback so that, whichever outcome arrives, the loading executor is shut down
 * afterwards.
 */
package emoji;

import java.nio.ByteBuffer;
import java.util.concurrent.ThreadPoolExecutor;

import callbacks.LoaderCallback;

/** Hands the outcome on to {@code callback}, then shuts the loading executor down. */
public final class LoadCallback implements LoaderCallback {
    private final LoaderCallback callback;
    private final ThreadPoolExecutor executor;

    public LoadCallback(LoaderCallback callback, ThreadPoolExecutor executor) {
        this.callback = callback;
        this.executor = executor;
    }

    @Override
    public void onLoaded(ByteBuffer font) {
        try {
            callback.onLoaded(font);
        } finally {
            // Runs in finally so the executor stops even when the callback throws; shutdown lets
            // the running task finish, so calling it from inside that task doesn't cut it short.
            executor.shutdown();
        }
    }

    @Override
    public void onFailed(Throwable error) {
        try {
            callback.onFailed(error);
        } finally {
            executor.shutdown();
        }
    }
}
