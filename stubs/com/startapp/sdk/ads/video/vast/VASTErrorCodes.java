// Stand-in for StartApp (not served here): only the members this project calls.
package com.startapp.sdk.ads.video.vast;

public enum VASTErrorCodes {
    UndefinedError
}
