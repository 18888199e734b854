// Stand-in for the ad SDK: ads are not served here; only what the project calls is here.
package com.up.ads.wrapper.interstitial;

public interface UPInterstitialAdListener {
    void onClicked();
    void onClosed();
    void onDisplayed();
}
