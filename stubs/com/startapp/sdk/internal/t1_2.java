// Stand-in for StartApp (not served here): only the members this project calls.
package com.startapp.sdk.internal;

public class t1_2 {
    public Object a(Throwable e) {
        return e;
    }
}
