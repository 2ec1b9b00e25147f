// Stand-in for Unity Ads (not served here): only the members this project calls.
package com.unity3d.ads;

public class UnityAds {
    public static void a(IUnityAdsShowListener l, String id, Throwable e) {
        l.onUnityAdsShowFailure(id, UnityAdsShowError.INTERNAL_ERROR, e.getMessage());
    }

    public static void c(IUnityAdsLoadListener l, String id, Throwable e) {
        l.onUnityAdsFailedToLoad(id, UnityAdsLoadError.INTERNAL_ERROR, e.getMessage());
    }

    public enum UnityAdsShowError { INTERNAL_ERROR }
    public enum UnityAdsLoadError { INTERNAL_ERROR }
    public enum UnityAdsInitializationError { INTERNAL_ERROR }
}
