// Stand-in for AppLovin (not served here): only the members this project calls.
package com.applovin.impl.sdk.ad;

import com.applovin.impl.tl;

public class b_2 {
    public static Object M(d_2 ad, tl value) {
        return value;
    }
}
