// Stand-in for StartApp (not served here): only the members this project calls.
package com.startapp.sdk.adsbase.adinformation;

import android.graphics.Bitmap;

public class ImageResourceConfig {
    public Bitmap bitmap;
    public int id;

    public void a(Bitmap bitmap, int id) {
        this.bitmap = bitmap;
        this.id = id;
    }
}
