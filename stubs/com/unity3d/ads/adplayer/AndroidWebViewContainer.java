// Stand-in for Unity Ads (not served here): only the members this project calls.
package com.unity3d.ads.adplayer;

import android.view.View;
import viewcompat.InsetsSnapshot;

public class AndroidWebViewContainer {
    public static InsetsSnapshot b(AndroidWebViewContainer container, View view, InsetsSnapshot insets) {
        return insets;
    }
}
