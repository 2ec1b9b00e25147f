// Stand-in for StartApp (not served here): only the members this project calls.
package com.startapp.sdk.internal;

import com.startapp.sdk.ads.video.vast.VASTErrorCodes;
import java.util.List;

public class i8 {
    public static void a(i8 target, List<?> urls, VASTErrorCodes code) { }
}
