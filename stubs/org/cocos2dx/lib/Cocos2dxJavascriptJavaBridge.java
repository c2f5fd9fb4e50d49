// Stand-in for the Cocos2d-x engine's Java-to-script bridge: there is no script engine here,
// so each script handed to it is written to the log, where a run shows what the game's script would receive.
package org.cocos2dx.lib;

import android.util.Log;

public class Cocos2dxJavascriptJavaBridge {
    public static final String TAG = "Cocos2dxJavascriptJavaBridge";

    public static void evalString(String script) {
        Log.d(TAG, script);
    }
}
