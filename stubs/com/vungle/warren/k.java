// Stand-in for the Vungle ad SDK (obfuscated name kept): the ad service is not rebuilt here.
// The init callback.
package com.vungle.warren;

public interface k {
    /** Initialised. */
    void a();

    void a(com.vungle.warren.error.a e);

    /** An ad was cached by the SDK itself. */
    void a(String id);
}
