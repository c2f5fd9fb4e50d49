// Stand-in for the Vungle ad SDK: the ad service is not rebuilt here.
package com.vungle.warren;

import com.vungle.warren.error.VungleException;

public interface PlayAdCallback {
    /** The older end: completed, clicked. */
    void onAdEnd(String id, boolean completed, boolean clicked);

    void onAdStart(String id);

    void onAdEnd(String id);

    void onError(String id, VungleException e);

    void onAdClick(String id);

    void onAdRewarded(String id);

    void onAdLeftApplication(String id);

    void onAdViewed(String id);
}
