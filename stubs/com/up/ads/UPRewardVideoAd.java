// Stand-in for the ad SDK: ads are not served here; only what the project calls is here.
// Each call logs what it was told under the tag "UPRewardVideoAd".
package com.up.ads;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.up.ads.wrapper.video.UPRewardVideoAdListener;
import com.up.ads.wrapper.video.UPRewardVideoLoadCallback;

/**
 * show() fires displayed, reward and closed back to back with no video played, where the real SDK
 * plays a video before sending these events.
 */
public class UPRewardVideoAd {

    private static final String TAG = "UPRewardVideoAd";

    private static UPRewardVideoAd instance;

    private final Context context;
    private UPRewardVideoAdListener listener;
    private boolean ready = false;

    private UPRewardVideoAd(Context context) {
        this.context = context;
    }

    public static UPRewardVideoAd getInstance(Activity activity) {
        if (instance == null) {
            instance = new UPRewardVideoAd(activity.getApplicationContext());
        }
        return instance;
    }

    public void load(UPRewardVideoLoadCallback callback) {
        ready = UPAdsSdk.isConnected(context);
        Log.i(TAG, "load " + ready);
        if (ready) {
            callback.onLoadSuccessed();
        } else {
            callback.onLoadFailed();
        }
    }

    public void setUpVideoAdListener(UPRewardVideoAdListener listener) {
        this.listener = listener;
        Log.i(TAG, "setUpVideoAdListener");
    }

    public boolean isReady() {
        return ready;
    }

    public void show(String placeId) {
        Log.i(TAG, "show " + placeId + " " + ready);
        if (ready) {
            ready = false;
            listener.onVideoAdDisplayed();
            listener.onVideoAdReward();
            listener.onVideoAdClosed();
        }
    }

    public static void showVideoDebugActivity(Activity activity) {
        Log.i(TAG, "showVideoDebugActivity");
        UPAdsSdk.showDebugWindow(activity, "Reward video ads",
                new String[] {instance.ready ? "video: ready" : "video: not ready"});
    }
}
