// Stand-in for AppLovin (not served here): only the members this project calls.
package com.applovin.sdk;

public interface AppLovinPostbackListener {
}
