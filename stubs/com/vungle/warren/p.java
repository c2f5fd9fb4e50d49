// Stand-in for the Vungle ad SDK (obfuscated name kept): the ad service is not rebuilt here.
// The play callback.
package com.vungle.warren;

public interface p {
    /** The older end: completed, clicked. */
    void a(String id, boolean completed, boolean clicked);

    /** Start. */
    void a(String id);

    /** End. */
    void b(String id);

    void a(String id, com.vungle.warren.error.a e);

    /** Click. */
    void c(String id);

    /** Rewarded. */
    void d(String id);

    /** Left the application. */
    void e(String id);

    /** Viewed. */
    void f(String id);
}
