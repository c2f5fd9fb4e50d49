// Stand-in for the Vungle ad SDK: the ad service is not rebuilt here.
// The SDK's state is static, as the SDK's is; callbacks are called at once on the caller's thread.
package com.vungle.warren;

import android.content.Context;

import com.vungle.warren.error.VungleException;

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

    public static void init(String appId, Context context, InitCallback callback) {
        Vungle.context = context;
        initialized = true;
        loaded.clear();
        callback.onSuccess();
    }

    public static boolean isInitialized() {
        return initialized;
    }

    public static void loadAd(String id, LoadAdCallback callback) {
        if (!initialized) {
            callback.onError(id, new VungleException("Vungle is not initialized"));
            return;
        }
        loaded.add(id);
        callback.onAdLoad(id);
    }

    public static boolean canPlayAd(String id) {
        return loaded.contains(id);
    }

    public static void playAd(String id, AdConfig config, PlayAdCallback callback) {
        if (!loaded.remove(id)) {
            callback.onError(id, new VungleException("no ad loaded for " + id));
            return;
        }
        callback.onAdStart(id);
        callback.onAdViewed(id);
        if (playbackFails) {
            callback.onError(id, new VungleException("playback failed for " + id));
            return;
        }
        if (viewerTaps) {
            callback.onAdClick(id);
            callback.onAdLeftApplication(id);
        }
        callback.onAdRewarded(id);
        callback.onAdEnd(id);
    }
}
