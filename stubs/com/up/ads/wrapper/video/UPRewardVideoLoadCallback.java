// Stand-in for the ad SDK: ads are not served here; only what the project calls is here.
package com.up.ads.wrapper.video;

public interface UPRewardVideoLoadCallback {
    void onLoadFailed();
    void onLoadSuccessed();
}
