// Stand-in for the cocos2d-x engine's activity: the engine is not rebuilt, so there is no GL view
// and no GL thread; only what the project calls is here.
package org.cocos2dx.lib;

import android.app.Activity;

public class Cocos2dxActivity extends Activity {

    // With no GL thread here, the task runs on the UI thread.
    public void runOnGLThread(Runnable runnable) {
        // Called on the UI thread, this runs the task at once, before returning. cocos2d-x instead
        // queues it to the GL view's thread.
        runOnUiThread(runnable);
    }
}
