// Stand-in for the Vungle ad SDK: the ad service is not rebuilt here.
package com.vungle.warren;

import com.vungle.warren.error.VungleException;

public interface InitCallback {
    void onSuccess();

    void onError(VungleException e);

    /** An ad was cached by the SDK itself. */
    void onAutoCacheAdAvailable(String id);
}
