// Stand-in for AppLovin (not served here): only the members this project calls.
package com.applovin.impl.sdk.network;

public class d_2 {
}
