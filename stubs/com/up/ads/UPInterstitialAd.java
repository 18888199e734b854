// Stand-in for the ad SDK: ads are not served here; only what the project calls is here.
// Each call logs what it was told under the tag "UPInterstitialAd".
package com.up.ads;

import android.app.Activity;
import android.util.Log;

import com.up.ads.wrapper.interstitial.UPInterstitialAdListener;
import com.up.ads.wrapper.interstitial.UPInterstitialLoadCallback;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * load() succeeds whenever the device has a connected network, and show() fires onDisplayed then
 * onClosed at once with nothing on screen, where a real interstitial closes only when the user
 * dismisses it.
 */
public class UPInterstitialAd {

    private static final String TAG = "UPInterstitialAd";

    // The newest ad of each placement, for the debug window.
    private static final Map<String, UPInterstitialAd> ADS = new LinkedHashMap<>();

    private final Activity activity;
    private final String placeId;
    private UPInterstitialAdListener listener;
    private boolean ready = false;

    public UPInterstitialAd(Activity activity, String placeId) {
        this.activity = activity;
        this.placeId = placeId;
        ADS.put(placeId, this);
        Log.i(TAG, "new " + placeId);
    }

    public void load(UPInterstitialLoadCallback callback) {
        ready = UPAdsSdk.isConnected(activity);
        Log.i(TAG, "load " + placeId + " " + ready);
        if (ready) {
            callback.onLoadSuccessed(placeId);
        } else {
            callback.onLoadFailed(placeId);
        }
    }

    public void setUpInterstitialAdListener(UPInterstitialAdListener listener) {
        this.listener = listener;
        Log.i(TAG, "setUpInterstitialAdListener " + placeId);
    }

    public boolean isReady() {
        return ready;
    }

    public void show() {
        Log.i(TAG, "show " + placeId + " " + ready);
        if (ready) {
            ready = false;
            listener.onDisplayed();
            listener.onClosed();
        }
    }

    public static void showInterstitialDebugActivity(Activity activity) {
        String[] lines = new String[ADS.size()];
        int i = 0;
        for (UPInterstitialAd ad : ADS.values()) {
            lines[i++] = ad.placeId + (ad.ready ? ": ready" : ": not ready");
        }
        Log.i(TAG, "showInterstitialDebugActivity");
        UPAdsSdk.showDebugWindow(activity, "Interstitial ads", lines);
    }
}
