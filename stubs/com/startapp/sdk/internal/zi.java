// Stand-in for StartApp (not served here): only the members this project calls.
package com.startapp.sdk.internal;

public interface zi {
    Object a(Object value);
}
