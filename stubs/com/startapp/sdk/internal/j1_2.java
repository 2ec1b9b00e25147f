// Stand-in for StartApp (not served here): only the members this project calls.
package com.startapp.sdk.internal;

import android.content.Context;
import android.view.View;
import com.startapp.sdk.ads.banner.BannerListener;

public class j1_2 {
    public static void a(Context context, BannerListener listener, View banner) {
        listener.onReceiveAd(banner);
    }
}
