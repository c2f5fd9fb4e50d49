// Stand-in for the Vungle ad SDK: the ad service is not rebuilt here.
package com.vungle.warren;

import com.vungle.warren.error.VungleException;

public interface LoadAdCallback {
    void onAdLoad(String id);

    void onError(String id, VungleException e);
}
