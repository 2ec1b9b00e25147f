// Stand-in for Unity Ads (not served here): only the members this project calls.
package com.unity3d.services.ads.operation.load;

import com.unity3d.ads.UnityAds;

public class LoadOperationState {
    public UnityAds.UnityAdsLoadError error;

    public static void b(LoadOperationState state, UnityAds.UnityAdsLoadError error, String message) {
        state.error = error;
    }
}
