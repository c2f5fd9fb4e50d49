// Stand-in for the Vungle ad SDK (obfuscated name kept): the ad service is not rebuilt here.
// The SDK's state is static, as the SDK's is; callbacks are called at once on the caller's thread.
package com.vungle.warren;

import android.content.Context;

import com.vungle.warren.error.a;

import java.util.HashSet;
import java.util.Set;

public class Vungle {
    /** Whether the viewer taps the ad; off at start, set only by a test or a try. */
    public static boolean viewerTaps = false;
    /** Whether playback fails once the ad has started; off at start, set only by a test. */
    public static boolean playbackFails = false;

    static Context context;
    private static boolean initialized = false;
    private static final Set<String> loaded = new HashSet<String>();

    public static void init(String appId, Context context, k callback) {
        Vungle.context = context;
        initialized = true;
        loaded.clear();
        callback.a();
    }

    public static boolean isInitialized() {
        return initialized;
    }

    public static void loadAd(String id, m callback) {
        if (!initialized) {
            callback.a(id, new a("Vungle is not initialized"));
            return;
        }
        loaded.add(id);
        callback.a(id);
    }

    public static boolean canPlayAd(String id) {
        return loaded.contains(id);
    }

    public static void playAd(String id, AdConfig config, p callback) {
        if (!loaded.remove(id)) {
            callback.a(id, new a("no ad loaded for " + id));
            return;
        }
        callback.a(id);
        callback.f(id);
        if (playbackFails) {
            callback.a(id, new a("playback failed for " + id));
            return;
        }
        if (viewerTaps) {
            callback.c(id);
            callback.e(id);
        }
        callback.d(id);
        callback.b(id);
    }
}
