// Stand-in for the ad SDK: ads are not served here; only what the project calls is here.
// The banner is a plain placeholder: a solid blue bar about 50dp high with the word "Ad".
// Each call logs what it was told under the tag "UPBannerAd".
package com.up.ads;

import android.app.Activity;
import android.graphics.Color;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.up.ads.wrapper.banner.UPBannerAdListener;

public class UPBannerAd {

    private static final String TAG = "UPBannerAd";

    private final String placeId;
    private final TextView bannerView;

    public UPBannerAd(Activity activity, String placeId) {
        this.placeId = placeId;
        bannerView = new TextView(activity);
        bannerView.setText("Ad");
        bannerView.setGravity(Gravity.CENTER);
        bannerView.setTextColor(Color.WHITE);
        bannerView.setBackgroundColor(Color.rgb(21, 101, 192));
        bannerView.setHeight(Math.round(50 * activity.getResources().getDisplayMetrics().density));
        Log.i(TAG, "new " + placeId);
    }

    public View getBannerView() {
        return bannerView;
    }

    public void setUpBannerAdListener(UPBannerAdListener listener) {
        Log.i(TAG, "setUpBannerAdListener " + placeId);
    }

    public void destroy() {
        Log.i(TAG, "destroy " + placeId);
        if (bannerView.getParent() != null) {
            ((ViewGroup) bannerView.getParent()).removeView(bannerView);
        }
    }
}
