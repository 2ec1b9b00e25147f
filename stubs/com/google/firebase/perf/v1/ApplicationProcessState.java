// Stand-in for Firebase (not served here): only the members this project calls.
package com.google.firebase.perf.v1;

public enum ApplicationProcessState {
    FOREGROUND
}
