package org.cocos2dx.javascript;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Method;

/**
 * Starts the app and makes the calls named in -Dcalls (such as "loadVideoAd showVideoAd purchaseItem:1")
 * through AppActivity's static methods, as the game's script does through the engine's bridge,
 * printing each call's return value and the log, where the scripts handed to the game show.
 */
@RunWith(RobolectricTestRunner.class)
public class AppActivityExample {
    @Test
    public void run() throws Exception {
        ShadowLog.stream = System.out;
        AppActivityTest.start();
        for (String call : System.getProperty("calls", "").trim().split("\\s+")) {
            if (call.isEmpty()) {
                continue;
            }
            String[] parts = call.split(":");
            for (Method method : AppActivity.class.getMethods()) {
                if (method.getName().equals(parts[0]) && method.getParameterCount() == parts.length - 1) {
                    Object result = parts.length > 1
                            ? method.invoke(null, Integer.parseInt(parts[1])) : method.invoke(null);
                    System.out.println("> " + call + " returned " + result);
                }
            }
        }
    }
}
