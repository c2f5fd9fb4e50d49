// Stand-in for the Vungle ad SDK (obfuscated name kept): the ad service is not rebuilt here.
// The load callback.
package com.vungle.warren;

public interface m {
    /** Loaded. */
    void a(String id);

    void a(String id, com.vungle.warren.error.a e);
}
