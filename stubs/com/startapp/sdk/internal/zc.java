// Stand-in for StartApp (not served here): only the members this project calls.
package com.startapp.sdk.internal;

public class zc {
    public void a(String first, String second, Object third) { }
}
