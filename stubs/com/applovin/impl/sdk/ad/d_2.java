// Stand-in for AppLovin (not served here): only the members this project calls.
package com.applovin.impl.sdk.ad;

public class d_2 {
}
