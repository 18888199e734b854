/*
 * Boots the activity with a random Android id and idles the main looper so the posted EU check
 * answers. It then runs each listed call through reflection, idling again after each one, and
 * finally pauses and destroys the activity.
 */
package org.cocos2dx.javascript;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.provider.Settings;

import org.cocos2dx.javascript.sdk.sdkUdtlv;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Method;
import java.util.Random;

// The start: Android launches AppActivity, then the game's scripts call sdkUdtlv's public methods by
// name, as the engine's script bridge does. -Djs="name name:argument ..." lists the calls.
@RunWith(RobolectricTestRunner.class)
public class StartGame {

    @Test
    public void run() throws Exception {
        // A device gets its Android id at first boot; Robolectric's device has none until given one.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                Settings.Secure.ANDROID_ID, Long.toHexString(new Random().nextLong()));
        ActivityController<AppActivity> controller = Robolectric.buildActivity(AppActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        // An unset property gives an empty string, which splits into one empty entry that is
        // skipped. With no calls listed, only the start and the finish run.
        for (String call : System.getProperty("js", "").trim().split("\\s+")) {
            if (call.isEmpty()) {
                continue;
            }
            // Splits on the first colon only, so "newBanner:OG:x" passes "OG:x" as the argument.
            String[] parts = call.split(":", 2);
            for (Method method : sdkUdtlv.class.getMethods()) {
                // A call matches by name and by argument count: none for a bare name, one after a
                // colon. Every matching method runs, and a name that matches nothing is skipped
                // without notice.
                if (!method.getName().equals(parts[0]) || method.getParameterCount() != parts.length - 1) {
                    continue;
                }
                if (parts.length == 1) {
                    method.invoke(sdkUdtlv.getInstance());
                } else if (method.getParameterTypes()[0] == boolean.class) {
                    method.invoke(sdkUdtlv.getInstance(), Boolean.parseBoolean(parts[1]));
                } else {
                    method.invoke(sdkUdtlv.getInstance(), parts[1]);
                }
                shadowOf(Looper.getMainLooper()).idle();
            }
        }
        controller.pause().destroy();
    }
}
