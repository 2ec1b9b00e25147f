// Stand-in for Firebase (not served here): only the members this project calls.
package com.google.firebase.crashlytics.internal.common;

import com.google.android.gms.tasks.Task;

public class SessionReportingCoordinator {
    public static boolean b(SessionReportingCoordinator coordinator, Task task) {
        return task.isSuccessful();
    }
}
