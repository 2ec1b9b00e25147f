// Stand-in for StartApp (not served here): only the members this project calls.
package com.startapp.sdk.internal;

public class zc {
    public String first;
    public String second;
    public Object third;

    public void a(String first, String second, Object third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }
}
