// Stand-in for the ad SDK: ads are not served here; only what the project calls is here.
package com.up.ads.wrapper.interstitial;

public interface UPInterstitialLoadCallback {
    void onLoadSuccessed(String pid);
    void onLoadFailed(String pid);
}
