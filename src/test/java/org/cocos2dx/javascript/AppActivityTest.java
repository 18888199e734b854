/*
 * Robolectric tests that drive sdkUdtlv against the ad SDK stubs and judge it only by the log.
 * Each stub logs under its own tag, and the bridge stub logs every script, from which callbacks()
 * pulls the sdkCallBack arguments. Before each test, the two singletons are cleared by reflection,
 * an Android id is set, and the activity is brought up to resumed, so init and onApplicationResume
 * have already run. Tests that need the EU check's answer idle the main looper, because the stub
 * posts that answer there.
 */
package org.cocos2dx.javascript;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.ConnectivityManager;
import android.provider.Settings;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.up.ads.UPRewardVideoAd;

import org.cocos2dx.javascript.sdk.sdkUdtlv;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {

    /**
     * The callback arguments that intSdk sends. The tests without an idle see them too, so they
     * are sent at once rather than posted.
     */
    private static final String INIT = "'intUptlvSdk',true";

    private ActivityController<AppActivity> controller;

    @Before
    public void startFresh() throws Exception {
        // Both singletons keep their static instance between tests.
        reset(sdkUdtlv.class, "mInstance");
        reset(UPRewardVideoAd.class, "instance");
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                Settings.Secure.ANDROID_ID, "a1b2c3");
        // setup() runs create, start and resume. The Android id must be in place before this,
        // because onCreate's init logs it through setCustomerId.
        controller = Robolectric.buildActivity(AppActivity.class).setup();
    }

    private static void reset(Class<?> type, String field) throws Exception {
        Field instance = type.getDeclaredField(field);
        instance.setAccessible(true);
        instance.set(null, null);
    }

    private static sdkUdtlv sdk() {
        return sdkUdtlv.getInstance();
    }

    /**
     * Robolectric clears ShadowLog between tests, so only the current test's messages are
     * returned.
     */
    private static List<String> logs(String tag) {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            messages.add(item.msg);
        }
        return messages;
    }

    // The arguments of each sdkCallBack that reached the engine.
    private static List<String> callbacks() {
        List<String> arguments = new ArrayList<>();
        for (String script : logs("Cocos2dxJavascriptJavaBridge")) {
            // A script containing sdkCallBack('newBanner',true); yields 'newBanner',true. A script
            // that does not match is kept whole, since replaceAll then changes nothing.
            arguments.add(script.replaceAll(".*sdkCallBack\\((.*)\\);.*", "$1"));
        }
        return arguments;
    }

    private ViewGroup content() {
        return controller.get().findViewById(android.R.id.content);
    }

    @Test
    public void startOutsideEuInitsForeignZoneWithoutPrivacy() {
        // Idling runs the posted EU answer. The log shows init only after that answer and after
        // onApplicationResume, so the SDK starts only once the check returns.
        shadowOf(getMainLooper()).idle();
        assertEquals(List.of("setCustomerId a1b2c3", "isEuropeanUnionUser US false", "onApplicationResume",
                "init UPAdsGlobalZoneForeign"), logs("UPAdsSdk"));
    }

    @Test
    @Config(qualifiers = "de-rDE")
    public void startInEuAcceptsPrivacyBeforeInit() {
        shadowOf(getMainLooper()).idle();
        assertEquals(List.of("setCustomerId a1b2c3", "isEuropeanUnionUser DE true", "onApplicationResume",
                "updateAccessPrivacyInfoStatus UPAccessPrivacyInfoStatusAccepted", "init UPAdsGlobalZoneForeign"),
                logs("UPAdsSdk"));
    }

    @Test
    public void intSdkBeforeCheckInitsAndCallsBackOnce() {
        // The second call adds nothing: only one interstitial and one listener are logged, and
        // INIT appears once even after the looper runs the EU answer.
        sdk().intSdk();
        sdk().intSdk();
        assertTrue(logs("UPAdsSdk").contains("init UPAdsGlobalZoneForeign"));
        assertEquals(List.of("new OG_cy", "setUpInterstitialAdListener OG_cy"), logs("UPInterstitialAd"));
        assertEquals(List.of("setUpVideoAdListener"), logs("UPRewardVideoAd"));
        shadowOf(getMainLooper()).idle();
        assertEquals(List.of(INIT), callbacks());
    }

    @Test
    public void loadsBeforeIntSdkSendNothingAndOfflineLoadsFail() {
        // Before intSdk these loads send no callback at all.
        sdk().loadInterstAd();
        sdk().loadRewardVideoAd();
        assertEquals(List.of(), callbacks());
        // With no active network the stubs' loads fail, and the callbacks carry pid -1. The third
        // argument is 1 for interstitial calls and 2 for video calls.
        shadowOf(controller.get().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        sdk().intSdk();
        sdk().loadInterstAd();
        sdk().loadRewardVideoAd();
        assertEquals(List.of(INIT, "'loadInterstAd',false,1,{pid:-1,type:1}",
                "'loadRewardVideoAd',false,2,{pid:-1,type:1}"), callbacks());
    }

    @Test
    public void interstitialShowsOnlyOnceLoaded() {
        sdk().intSdk();
        // This show, before any load, sends no callback. The show after the load gives two
        // callbacks in order, true with tag 3 and then false with tag 2, one for each listener
        // call the stub makes.
        sdk().showInterstitialAd("OG_cy");
        sdk().loadInterstAd();
        assertTrue(sdk().isInterstitReady());
        sdk().showInterstitialAd("OG_cy");
        assertEquals(List.of(INIT, "'loadInterstAd',true,1,{pid:1,type:1}",
                "'showInterstitialAd',true,1,{pid:1,type:1,tag:3}",
                "'showInterstitialAd',false,1,{pid:1,type:1,tag:2}"), callbacks());
    }

    @Test
    public void rewardVideoShowsOnlyOnceLoadedWithCallersPlaceId() {
        sdk().intSdk();
        // Before the load this sends no callback. After the load the show gives two callbacks,
        // true with tag 4 and then false with tag 2.
        sdk().showRewardAd("OG_fuhuo");
        sdk().loadRewardVideoAd();
        assertTrue(sdk().isRewardReady());
        sdk().showRewardAd("OG_jiangli");
        assertEquals(List.of(INIT, "'loadRewardVideoAd',true,2,{pid:1,type:1}",
                "'showRewardAd',true,2,{pid:1,type:1,tag:4}", "'showRewardAd',false,2,{pid:1,type:1,tag:2}"),
                callbacks());
        // The stub receives the place id of this call, OG_jiangli, not the one used before
        // loading.
        assertTrue(logs("UPRewardVideoAd").contains("show OG_jiangli true"));
        // Showing clears the stub's ready flag, so another show needs another load first.
        assertFalse(sdk().isRewardReady());
    }

    @Test
    public void bannerSitsAtBottomOnceAndComesOffAndBack() {
        // Called twice, yet one view is added and one callback is sent, so a second banner is
        // never stacked.
        sdk().newBanner("OG_banner");
        sdk().newBanner("OG_banner");
        assertEquals(1, content().getChildCount());
        View banner = content().getChildAt(0);
        // The stub's view is placed in the content frame at its bottom right.
        assertEquals(Gravity.BOTTOM | Gravity.RIGHT, ((FrameLayout.LayoutParams) banner.getLayoutParams()).gravity);
        assertEquals(List.of("'newBanner',true"), callbacks());
        sdk().removeBannerView();
        assertEquals(0, content().getChildCount());
        // After removal, newBanner adds the banner again.
        sdk().newBanner("OG_banner");
        assertEquals(1, content().getChildCount());
    }

    @Test
    public void debugWindowsOpenOnlyOnceAdsExist() {
        // Before intSdk, neither call opens a dialog or throws.
        sdk().showInterstitialDebug();
        sdk().showVideoDebug();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        sdk().intSdk();
        sdk().showInterstitialDebug();
        assertEquals("Interstitial ads", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
        sdk().showVideoDebug();
        assertEquals("Reward video ads", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
    }

    @Test
    public void setDebuggableReachesSdk() {
        sdk().setDebuggable(true);
        assertTrue(logs("UPAdsSdk").contains("setDebuggable true"));
    }

    @Test
    public void lifecycleReachesSdkAndDestroyRemovesBanner() {
        sdk().newBanner("OG_banner");
        // The content frame is kept in a local, since the activity is torn down before the check.
        ViewGroup content = content();
        controller.pause();
        assertTrue(logs("UPAdsSdk").contains("onApplicationPause"));
        // The banner leaves the content frame during destroy without the test calling
        // removeBannerView.
        controller.stop().destroy();
        assertEquals(0, content.getChildCount());
    }
}
