// Stand-in for Firebase (not served here): only the members this project calls.
package com.google.firebase.crashlytics.internal;

import com.google.firebase.inject.Provider;

public class CrashlyticsNativeComponentDeferredProxy {
    public Object component;

    public static void b(CrashlyticsNativeComponentDeferredProxy proxy, Provider provider) {
        proxy.component = provider.get();
    }
}
