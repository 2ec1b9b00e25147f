// Stand-in for StartApp (not served here): only the members this project calls.
package com.startapp.sdk.internal;

public class aa {
    public static Object a(aa target, Throwable error) {
        return error;
    }
}
