// Stand-in for Unity Ads (not served here): only the members this project calls.
package com.unity3d.ads;

public interface IUnityAdsLoadListener {
    void onUnityAdsFailedToLoad(String id, UnityAds.UnityAdsLoadError error, String message);
}
