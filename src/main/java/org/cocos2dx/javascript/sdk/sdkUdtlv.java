/*
 * Wraps an ad SDK for the game's script layer, using one shared instance that sets up
 * interstitial, rewarded-video and banner placements and reports their events back to JavaScript
 * through sdkExecuteJs. init asks the SDK for the user's region and picks the ad zone from the
 * answer. intSdk then creates the interstitial and video objects and attaches their listeners, and
 * the load and listener methods return early until it has set isInitUpltv. Each callback string
 * calls window.AppAnroid.sdkCallBack with an event name, a success flag, an ad type number (1 for
 * interstitial, 2 for video) and a small object, and does nothing when that object is absent on
 * the page.
 */
package org.cocos2dx.javascript.sdk;

import android.util.Log;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.up.ads.UPAdsSdk;
import com.up.ads.UPBannerAd;
import com.up.ads.UPInterstitialAd;
import com.up.ads.UPRewardVideoAd;
import com.up.ads.tool.AccessPrivacyInfoManager;
import com.up.ads.wrapper.banner.UPBannerAdListener;
import com.up.ads.wrapper.interstitial.UPInterstitialAdListener;
import com.up.ads.wrapper.interstitial.UPInterstitialLoadCallback;
import com.up.ads.wrapper.video.UPRewardVideoAdListener;
import com.up.ads.wrapper.video.UPRewardVideoLoadCallback;

import org.cocos2dx.javascript.AppActivity;

// 创建单例类
public class sdkUdtlv {

    /**
     * Zone choice for non-EU users in init's callback: true selects the foreign zone, false the
     * domestic one.
     */
    private Boolean isZoneForeign = true;

    private UPInterstitialAd mInterstitialAd = null; //     插屏广告位实例对象

    private UPRewardVideoAd mVideoAd = null;    //    激励视频广告位实例对象

    private UPBannerAd mBannerAd = null;    //  Banner广告位实例对象

    private LinearLayout banner_container = null;

    /**
     * Set only by intSdk, and before its other steps; the load and listener methods check it, so
     * calling them earlier does nothing.
     */
    public Boolean isInitUpltv = false;    // 是否已初始化Sdk

    private String[] rewardPlaceIds = {"OG_fuhuo","OG_jiangli","OG_choujiang"};     // 激励视频 piId
    private String TAG = "SDK";
    /**
     * Interstitial placement id; the load callbacks compare the reported pid to it and send
     * nothing to the script for other placements.
     */
    private String ilPlaceId = "OG_cy";     // 插屏广告位置

    private static sdkUdtlv mInstance;
    // 获取单例实例的公有方法
    public static sdkUdtlv getInstance() {
        // Created on the first call, and later calls return the same object, so every caller
        // shares all state in this class.
        if (mInstance == null) {
            mInstance = new sdkUdtlv();
        }
        return mInstance;
    }

    // -----------------------------------------------------------------------------------
    // 初始化sdk
    private boolean isRegionChecked = false;
    public void init() {
        // The customer id is set before the region check and the SDK init that follow.
        UPAdsSdk.setCustomerId(AppActivity.getAppActivity().getAndroid());
        // 判断是否区欧盟地区；
        UPAdsSdk.isEuropeanUnionUser(AppActivity.getAppActivity(), new UPAdsSdk.UPEuropeanUnionUserCheckCallBack() {
            @Override
            public void isEuropeanUnionUser(boolean isEurope) {
                // Records that the region answer arrived, so a later intSdk skips its own fallback
                // init.
                sdkUdtlv.this.isRegionChecked = true;
                if(isEurope){
                    // EU users get privacy access marked accepted before init, and use the foreign
                    // zone whatever isZoneForeign holds.
                    UPAdsSdk.updateAccessPrivacyInfoStatus(AppActivity.getAppActivity(),
                            AccessPrivacyInfoManager.UPAccessPrivacyInfoStatusEnum.UPAccessPrivacyInfoStatusAccepted);
                    UPAdsSdk.init(AppActivity.getAppActivity(), UPAdsSdk.UPAdsGlobalZone.UPAdsGlobalZoneForeign);
                }else{
                    if (sdkUdtlv.this.isZoneForeign) {
                        UPAdsSdk.init(AppActivity.getAppActivity(), UPAdsSdk.UPAdsGlobalZone.UPAdsGlobalZoneForeign);
                    } else {
                        UPAdsSdk.init(AppActivity.getAppActivity(), UPAdsSdk.UPAdsGlobalZone.UPAdsGlobalZoneDomestic);
                    }
                }
            }
        });
    }

    public void intSdk(){
        // The flag is set first, so a second call does nothing, and the listener setup below
        // passes its own isInitUpltv checks.
        if(!isInitUpltv){
            isInitUpltv = true;
//设置全球化广告分区,Foreign 海外  Domestic 国内
            if (!isRegionChecked) {
                UPAdsSdk.init(AppActivity.getAppActivity(), UPAdsSdk.UPAdsGlobalZone.UPAdsGlobalZoneForeign);
            }
            this.mInterstitialAd = new UPInterstitialAd(AppActivity.getAppActivity(), ilPlaceId);
            // The video object comes from the SDK's shared getInstance, while the interstitial is
            // built for one placement id.
            this.mVideoAd = UPRewardVideoAd.getInstance(AppActivity.getAppActivity());
            setUpInterstitialAdListener();    // 插屏广告监听方法
            setUpVideoAdListener();        // 激励视频监听
            // Tells the script side that the ad objects exist, so loads may begin.
            sdkExecuteJs("if(window.AppAnroid){ window.AppAnroid.sdkCallBack('intUptlvSdk',true);} ");
        }
    }

    public void initAbtConfigJson(){
        String[] ss = {"This is the first element.", "The second one.", "The last one."};
    }

    // --------------------------------------------------------------------------------------
    // *****************************************************************************
    // 核心API接口方法
    // 调试模式
    public void setDebuggable(boolean bool) {
        UPAdsSdk.setDebuggable(bool);
    }

    // 通知可以显示广告了
    public void onApplicationResume () {
        UPAdsSdk.onApplicationResume();
    }

    public void onApplicationPause() {
        UPAdsSdk.onApplicationPause();
    }


    // --------------------------------------------------------------
    // [插屏广告]  （UPInterstitialAd）
    // -------------------------------------------------------------
    // 加载插屏广告
    public void loadInterstAd() {
        if(!isInitUpltv){
            return;
        }
        UPInterstitialLoadCallback iloadCallback = new UPInterstitialLoadCallback() {

            @Override
            public void onLoadSuccessed(String pid) {
                Log.i(TAG, "InterstitialAd " +pid+" onLoadSuccessed:");
                if (pid.equals(ilPlaceId)) {
                    Log.i(TAG, "inter_aaa位的插屏广告加载成功，可以展示");
                    // Success reports pid 1 and failure reports pid -1, so the script can tell the
                    // outcome from the object as well as the flag.
                    sdkExecuteJs("if(window.AppAnroid){ window.AppAnroid.sdkCallBack('loadInterstAd',true,1,{pid:1,type:1});}");
                }
            }

            @Override
            public void onLoadFailed(String pid) {
                Log.i(TAG, "InterstitialAd " +pid+" onLoadFailed:");
                if (pid.equals(ilPlaceId)) {
                    sdkExecuteJs("if(window.AppAnroid){ window.AppAnroid.sdkCallBack('loadInterstAd',false,1,{pid:-1,type:1});}");
                }
            }
        };
        // The result arrives later through the callback above, not as a return value.
        mInterstitialAd.load(iloadCallback);    // 加载广告
    }

    //-----------------------------------插屏监听--------------------------------------------
    private void setUpInterstitialAdListener(){
        if(!isInitUpltv){
            return;
        }
        mInterstitialAd.setUpInterstitialAdListener(new UPInterstitialAdListener() {
            @Override
            public void onClicked() {
                Log.i(TAG, "mInterstitialAd is clicked");
                // All interstitial events share the name showInterstitialAd and differ by tag: 1
                // for a click, 2 for a close (flag false), 3 for a display.
                sdkExecuteJs("if(window.AppAnroid){ window.AppAnroid.sdkCallBack('showInterstitialAd',true,1,{pid:1,type:1,tag:1});}");
            }

            @Override
            public void onClosed() {
                Log.i(TAG, "mInterstitialAd is closed");
                sdkExecuteJs("if(window.AppAnroid){ window.AppAnroid.sdkCallBack('showInterstitialAd',false,1,{pid:1,type:1,tag:2});}");
            }

            @Override
            public void onDisplayed() {
                Log.i(TAG, "mInterstitialAd is displayed");
                sdkExecuteJs("if(window.AppAnroid){ window.AppAnroid.sdkCallBack('showInterstitialAd',true,1,{pid:1,type:1,tag:3});}");
            }
        });
    }

    // 调用显现插屏广告，placeId 未使用
    public void showInterstitialAd(String placeId) {
        // When nothing is loaded, showing is skipped and no event reaches the script.
        if(isInterstitReady()){
            mInterstitialAd.show();
        }
    }
    // 检查插屏广告是否已准备好广告
    public boolean isInterstitReady(){
        // The field stays null until intSdk runs, so readiness is false before then.
        if(mInterstitialAd != null){
            boolean isReady = mInterstitialAd.isReady();
            Log.d(TAG, "isReady=" + isReady);
            return isReady;
        }
        return false;
    }
    // 打开插屏广告查看窗口
    public void showInterstitialDebug(){
        if(mInterstitialAd != null){
            UPInterstitialAd.showInterstitialDebugActivity(AppActivity.getAppActivity());
        }
    }
    // ----------------------------------------------------------------
    // [激励视频]
    // ----------------------------------------------------------------
    // 加载激励视频广告
    public void loadRewardVideoAd(){
        if(!isInitUpltv){
            return;
        }
        mVideoAd.load(new UPRewardVideoLoadCallback() {
            @Override
            public void onLoadFailed() {
                Log.i(TAG, "激励视频加载失败，请等待加载成功");
                // The video load callbacks get no placement id, so one success or failure event
                // stands for the whole video object.
                sdkExecuteJs("if(window.AppAnroid){ window.AppAnroid.sdkCallBack('loadRewardVideoAd',false,2,{pid:-1,type:1});}");
            }
            @Override
            public void onLoadSuccessed() {
                Log.i(TAG, "激励视频加载成功，可以展示");
                sdkExecuteJs("if(window.AppAnroid){ window.AppAnroid.sdkCallBack('loadRewardVideoAd',true,2,{pid:1,type:1});}");
            }
        });
    }
    public void showRewardAd(String placeId) {
        Log.i(TAG, "showRewardAd="+placeId);
        // If no video is ready, nothing is shown and the script gets no event.
        if(isRewardReady()) {
            mVideoAd.show(placeId);
        }
    }
    // 是否有视频广告
    public boolean isRewardReady(){
        if(mVideoAd!=null){
            return mVideoAd.isReady();
        }
        return false;
    }
    // 全局广告监听
    private  void  setUpVideoAdListener(){
        if(!isInitUpltv){
            return;
        }
        // 广告监听器
        mVideoAd.setUpVideoAdListener(new UPRewardVideoAdListener() {
            // 视频广告被点击
            @Override
            public void onVideoAdClicked() {
            }
            // 视频广告被展示
            @Override
            public void onVideoAdDisplayed() {
            }
            // 视频广告被关闭
            @Override
            public void onVideoAdClosed() {
                // A close reports tag 2 with flag false, while a finished view reports tag 4 with
                // flag true, so the reward signal is a separate event from the close.
                sdkExecuteJs("if(window.AppAnroid){ window.AppAnroid.sdkCallBack('showRewardAd',false,2,{pid:1,type:1,tag:2});}");
            }
            // 视频广告未完整播放
            @Override
            public void onVideoAdDontReward(String pid) {
            }
            // 视频广告完整播放发放奖励
            @Override
            public void onVideoAdReward() {
                Log.d(TAG, "广告可以发放奖励的回调==>");
                sdkExecuteJs("if(window.AppAnroid){ window.AppAnroid.sdkCallBack('showRewardAd',true,2,{pid:1,type:1,tag:4});}");
            }
        });
    }


    // 打开激励视频广告窗口
    public void showVideoDebug(){
        if(mVideoAd!=null){
            UPRewardVideoAd.showVideoDebugActivity(AppActivity.getAppActivity());
        }
    }
    // 创建Banner广告位
    public void newBanner(String placeId) {
        // Only one banner exists at a time; later calls return here until removeBannerView clears
        // the field.
        if (mBannerAd != null) {
            return;
        }
        // The banner placement id is fixed here, whatever id the caller passes.
        mBannerAd = new UPBannerAd(AppActivity.getAppActivity(), "OG_banner");
        setUpBannerAdListener();
        showBanner();   // 显示Banner广告
    }

    // 显示Banner广告
    public  void  showBanner(){

        // 广告展示到屏幕底部
        AppActivity.getAppActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The view is added inside a Runnable posted to the UI thread, and the script
                // callback is sent only after the add, from that same thread.
                FrameLayout.LayoutParams frameLayoutParams = new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                // A full-width, content-height view pinned to the bottom of the activity's content
                // area.
                frameLayoutParams.gravity = Gravity.BOTTOM | Gravity.RIGHT;

                // 将banner布局到activity中
                AppActivity.getAppActivity().addContentView(mBannerAd.getBannerView(), frameLayoutParams);

                // 回调js脚本
                mInstance.sdkExecuteJs("if(window.AppAnroid){ window.AppAnroid.sdkCallBack('newBanner',true);} ");
            }
        });
    }

    // banner广告监听
    public void setUpBannerAdListener(){
        // Both handlers are empty, so banner clicks and displays are not reported to the script.
        mBannerAd.setUpBannerAdListener(new UPBannerAdListener() {
            @Override
            public void onClicked() {
            }
            @Override
            public void onDisplayed() {
            }
        });
    }

    // 移除Banner广告
    public void removeBannerView(){
        if (mBannerAd != null) {
            // Destroy, then null the field so that newBanner can build a fresh banner.
            mBannerAd.destroy();
            mBannerAd = null;
        }
    }


    // --------------------------------------------------------------------
    // 关闭Activity时，调用移除Banner广告位 destroy
    // --------------------------------------------------------------------
    public void onDestroy() {
        // The banner is the only ad torn down here; the interstitial and video objects are left as
        // they are.
        removeBannerView();
    }

    // 回调JS脚本
    public void sdkExecuteJs(String jsContent) {
        // Each script callback is logged, then handed to the activity's JavaScript runner.
        Log.d(TAG, "sdkExecuteJs=" + jsContent);
        AppActivity.getAppActivity().executeJavascript(jsContent);
    }
}
