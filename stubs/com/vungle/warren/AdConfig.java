// Stand-in for the Vungle ad SDK: the ad service is not rebuilt here.
// An ad's play settings, and the ad sizes.
package com.vungle.warren;

public class AdConfig {
    public enum AdSize {
        BANNER(320, 50);

        final int width;
        final int height;

        AdSize(int width, int height) {
            this.width = width;
            this.height = height;
        }
    }
}
