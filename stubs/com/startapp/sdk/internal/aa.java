// Stand-in for StartApp (not served here): only the members this project calls.
package com.startapp.sdk.internal;

public class aa {
    public Throwable error;

    public static Object a(aa x, Throwable e) {
        return x.error = e;
    }
}
