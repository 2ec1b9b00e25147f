// Stand-in for Firebase (not served here): only the members this project calls.
package com.google.firebase.crashlytics.internal;

public class CrashlyticsRemoteConfigListener {
    public Object remoteConfig;
}
