// Stand-in for Firebase (not served here): only the members this project calls.
package com.google.firebase.remoteconfig.internal;

import com.google.android.gms.tasks.*;

public class ConfigFetchHandler {
    public static Task b(FetchResponse r, ConfigContainer c) {
        r.fetchedConfigs = c;
        TaskCompletionSource<FetchResponse> s = new TaskCompletionSource<>();
        s.setResult(r);
        return s.getTask();
    }

    public static class FetchResponse {
        public ConfigContainer fetchedConfigs;
    }
}
