// Stand-in for Firebase (not served here): only the members this project calls.
package com.google.firebase.remoteconfig.internal;

import com.google.android.gms.tasks.*;

public class ConfigFetchHandler {
    public static Task b(FetchResponse response, ConfigContainer configs) {
        response.fetchedConfigs = configs;
        TaskCompletionSource<FetchResponse> source = new TaskCompletionSource<>();
        source.setResult(response);
        return source.getTask();
    }

    public static class FetchResponse {
        public ConfigContainer fetchedConfigs;
    }
}
