// Stand-in for StartApp (not served here): only the members this project calls.
package com.startapp.sdk.internal;

import android.content.Context;
import com.startapp.sdk.adsbase.Ad;
import com.startapp.sdk.adsbase.adlisteners.AdEventListener;

public class a0_2 {
    public static void a(Context context, AdEventListener listener, Ad ad) {
        listener.onReceiveAd(ad);
    }
}
