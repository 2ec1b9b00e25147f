// Stand-in for StartApp (not served here): only the members this project calls.
package com.startapp.sdk.internal;

import com.startapp.sdk.ads.video.vast.VASTErrorCodes;
import java.util.List;

public interface i2_2 {
    void a(List list, VASTErrorCodes code);
}
