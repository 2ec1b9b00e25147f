// Stand-in for AppLovin (not served here): only the members this project calls.
package com.applovin.applovin_max;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

public class AppLovinMAXAdView {
    public MethodCall call;

    public static void a(AppLovinMAXAdView view, MethodCall call, MethodChannel.Result result) {
        view.call = call;
    }
}
