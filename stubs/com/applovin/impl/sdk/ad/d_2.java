// Stand-in for AppLovin (not served here): only the members this project calls.
package com.applovin.impl.sdk.ad;

import com.applovin.impl.tl;

public class d_2 {
    public tl value;
}
