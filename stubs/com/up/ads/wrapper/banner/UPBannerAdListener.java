// Stand-in for the ad SDK: ads are not served here; only what the project calls is here.
package com.up.ads.wrapper.banner;

public interface UPBannerAdListener {
    void onClicked();
    void onDisplayed();
}
