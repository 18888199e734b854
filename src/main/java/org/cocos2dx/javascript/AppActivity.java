/*
 * Runs the game's one activity and forwards its lifecycle to the sdkUdtlv singleton. onCreate
 * publishes the instance through getAppActivity and then calls init. Resume and pause are passed
 * on after the superclass, and destroy is passed on before it. It also reads the device's Android
 * id and hands script text to the engine bridge on the GL thread.
 */
package org.cocos2dx.javascript;

import android.os.Bundle;
import android.provider.Settings;

import org.cocos2dx.javascript.sdk.sdkUdtlv;
import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

// 游戏主Activity
public class AppActivity extends Cocos2dxActivity {

    /**
     * Null until the first onCreate. Each new instance overwrites it, and onDestroy never clears
     * it.
     */
    private static AppActivity app = null;

    // 获取当前运行的Activity
    public static AppActivity getAppActivity() {
        return app;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        app = this;
        sdkUdtlv.getInstance().init();
    }

    @Override
    protected void onResume() {
        super.onResume();
        sdkUdtlv.getInstance().onApplicationResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        sdkUdtlv.getInstance().onApplicationPause();
    }

    @Override
    protected void onDestroy() {
        sdkUdtlv.getInstance().onDestroy();
        super.onDestroy();
    }

    // 设备的Android id
    public String getAndroid() {
        return Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    // 在GL线程中执行JS脚本
    public void executeJavascript(final String jsContent) {
        runOnGLThread(new Runnable() {
            @Override
            public void run() {
                Cocos2dxJavascriptJavaBridge.evalString(jsContent);
            }
        });
    }
}
