// Stand-in for the Vungle ad SDK: the ad service is not rebuilt here.
// Banners: loaded like any placement, shown as a VungleBanner view.
package com.vungle.warren;

public class Banners {
    public static void loadBanner(String id, AdConfig.AdSize size, LoadAdCallback callback) {
        Vungle.loadAd(id, callback);
    }

    public static boolean canPlayAd(String id, AdConfig.AdSize size) {
        return Vungle.canPlayAd(id);
    }

    public static VungleBanner getBanner(String id, AdConfig.AdSize size, PlayAdCallback callback) {
        return new VungleBanner(Vungle.context, id, size, callback);
    }
}
