// Stand-in for the Vungle ad SDK (obfuscated name kept): the ad service is not rebuilt here.
// Banners: loaded like any placement, shown as the view x.
package com.vungle.warren;

public class e_2 {
    /** Loads a banner. */
    public static void a(String id, AdConfig.AdSize size, m callback) {
        Vungle.loadAd(id, callback);
    }

    /** Whether a banner can show. */
    public static boolean a(String id, AdConfig.AdSize size) {
        return Vungle.canPlayAd(id);
    }

    /** The banner's view. */
    public static x a(String id, AdConfig.AdSize size, p callback) {
        return new x(Vungle.context, id, size, callback);
    }
}
