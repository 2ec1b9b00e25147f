// Stand-in for StartApp (not served here): only the members this project calls.
package com.startapp.sdk.adsbase.adinformation;

import android.graphics.Bitmap;

public class ImageResourceConfig {
    public void a(Bitmap bitmap, int id) { }
}
