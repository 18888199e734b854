// Stand-in for the cocos2d-x engine's Java-to-JavaScript bridge: with no JavaScript VM here, it
// logs each script that it is given.
package org.cocos2dx.lib;

import android.util.Log;

public class Cocos2dxJavascriptJavaBridge {

    public static void evalString(String value) {
        Log.d("Cocos2dxJavascriptJavaBridge", value);
    }
}
