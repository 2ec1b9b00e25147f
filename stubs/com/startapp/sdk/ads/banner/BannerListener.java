// Stand-in for StartApp (not served here): only the members this project calls.
package com.startapp.sdk.ads.banner;

import android.view.View;

public interface BannerListener {
    void onReceiveAd(View banner);
}
