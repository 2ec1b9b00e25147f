// Stand-in for Firebase (not served here): only the members this project calls.
package com.google.firebase.crashlytics.internal.common;

import com.google.android.gms.tasks.*;
import java.util.concurrent.*;

public class Utils {
    public static Object b(CountDownLatch latch, Task task) {
        latch.countDown();
        return null;
    }

    public static <T> void e(Callable<T> callable, Executor executor, TaskCompletionSource<T> source) {
        executor.execute(() -> {
            try {
                source.setResult(callable.call());
            } catch (Exception e) {
                source.setException(e);
            }
        });
    }
}
