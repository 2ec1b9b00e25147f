// Stand-in for Firebase (not served here): only the members this project calls.
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;

public class FirebaseRemoteConfig {
    public static boolean d(Task first, Task second) {
        return first.isSuccessful() && second.isSuccessful();
    }
}
