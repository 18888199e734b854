// Stand-in for the ad SDK: ads are not served here; only what the project calls is here.
package com.up.ads.wrapper.video;

public interface UPRewardVideoAdListener {
    void onVideoAdClicked();
    void onVideoAdDisplayed();
    void onVideoAdClosed();
    void onVideoAdDontReward(String pid);
    void onVideoAdReward();
}
