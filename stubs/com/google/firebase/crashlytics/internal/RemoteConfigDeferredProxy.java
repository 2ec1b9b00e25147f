// Stand-in for Firebase (not served here): only the members this project calls.
package com.google.firebase.crashlytics.internal;

import com.google.firebase.inject.Provider;

public class RemoteConfigDeferredProxy {
    public static void a(CrashlyticsRemoteConfigListener listener, Provider provider) {
        listener.remoteConfig = provider.get();
    }
}
