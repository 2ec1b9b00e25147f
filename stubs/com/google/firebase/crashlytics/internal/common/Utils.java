// Stand-in for Firebase (not served here): only the members this project calls.
package com.google.firebase.crashlytics.internal.common;

import com.google.android.gms.tasks.*;
import java.util.concurrent.*;

public class Utils {
    public static Object b(CountDownLatch l, Task t) {
        l.countDown();
        return null;
    }

    public static <T> void e(Callable<T> c, Executor x, TaskCompletionSource<T> s) {
        x.execute(() -> {
            try {
                s.setResult(c.call());
            } catch (Exception e) {
                s.setException(e);
            }
        });
    }
}
