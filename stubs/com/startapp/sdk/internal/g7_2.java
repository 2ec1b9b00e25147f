// Stand-in for StartApp (not served here): only the members this project calls.
package com.startapp.sdk.internal;

import android.graphics.Bitmap;

public interface g7_2 {
    void a(Bitmap bitmap, int id);
}
