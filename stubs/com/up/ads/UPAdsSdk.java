// Stand-in for the ad SDK: ads are not served here; only what the project calls is here.
// Each call logs what it was told under the tag "UPAdsSdk".
package com.up.ads;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.up.ads.tool.AccessPrivacyInfoManager;

import java.util.Arrays;
import java.util.List;

public class UPAdsSdk {

    private static final String TAG = "UPAdsSdk";

    // The member states of the European Union, by ISO 3166 country code.
    private static final List<String> EU_COUNTRIES = Arrays.asList("AT", "BE", "BG", "CY", "CZ", "DE",
            "DK", "EE", "ES", "FI", "FR", "GR", "HR", "HU", "IE", "IT", "LT", "LU", "LV", "MT", "NL", "PL",
            "PT", "RO", "SE", "SI", "SK");

    public enum UPAdsGlobalZone { UPAdsGlobalZoneForeign, UPAdsGlobalZoneDomestic }

    public interface UPEuropeanUnionUserCheckCallBack {
        void isEuropeanUnionUser(boolean isEurope);
    }

    public static void setCustomerId(String customerId) {
        Log.i(TAG, "setCustomerId " + customerId);
    }

    // Answers later, on the main thread, from the country of the device's locale.
    public static void isEuropeanUnionUser(Context context, final UPEuropeanUnionUserCheckCallBack callBack) {
        String country = context.getResources().getConfiguration().getLocales().get(0).getCountry();
        final boolean isEurope = EU_COUNTRIES.contains(country);
        Log.i(TAG, "isEuropeanUnionUser " + country + " " + isEurope);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callBack.isEuropeanUnionUser(isEurope);
            }
        });
    }

    public static void updateAccessPrivacyInfoStatus(Context context,
            AccessPrivacyInfoManager.UPAccessPrivacyInfoStatusEnum status) {
        Log.i(TAG, "updateAccessPrivacyInfoStatus " + status);
    }

    public static void init(Context context, UPAdsGlobalZone zone) {
        Log.i(TAG, "init " + zone);
    }

    public static void setDebuggable(boolean debuggable) {
        Log.i(TAG, "setDebuggable " + debuggable);
    }

    public static void onApplicationResume() {
        Log.i(TAG, "onApplicationResume");
    }

    public static void onApplicationPause() {
        Log.i(TAG, "onApplicationPause");
    }

    // An ad loads only when the device has a connected network.
    static boolean isConnected(Context context) {
        NetworkInfo network = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE))
                .getActiveNetworkInfo();
        return network != null && network.isConnected();
    }

    // The debug window of one kind of ad: a line for each ad, telling whether it is ready.
    static void showDebugWindow(Activity activity, String title, String[] ads) {
        new AlertDialog.Builder(activity).setTitle(title).setItems(ads, null).show();
    }
}
