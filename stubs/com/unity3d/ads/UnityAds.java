// Stand-in for Unity Ads (not served here): only the members this project calls.
package com.unity3d.ads;

public class UnityAds {
    public static void a(IUnityAdsShowListener listener, String id, Throwable error) {
        listener.onUnityAdsShowFailure(id, UnityAdsShowError.INTERNAL_ERROR, error.getMessage());
    }

    public static void c(IUnityAdsLoadListener listener, String id, Throwable error) {
        listener.onUnityAdsFailedToLoad(id, UnityAdsLoadError.INTERNAL_ERROR, error.getMessage());
    }

    public enum UnityAdsShowError { INTERNAL_ERROR }
    public enum UnityAdsLoadError { INTERNAL_ERROR }
    public enum UnityAdsInitializationError { INTERNAL_ERROR }
}
