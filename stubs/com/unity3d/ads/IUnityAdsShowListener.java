// Stand-in for Unity Ads (not served here): only the members this project calls.
package com.unity3d.ads;

public interface IUnityAdsShowListener {
    void onUnityAdsShowFailure(String id, UnityAds.UnityAdsShowError error, String message);
}
