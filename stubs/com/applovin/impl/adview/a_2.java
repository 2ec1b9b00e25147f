// Stand-in for AppLovin (not served here): only the members this project calls.
package com.applovin.impl.adview;

public class a_2 {
    public static void n(a_2 adView, String first, String second) { }
}
