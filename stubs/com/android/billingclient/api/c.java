// Stand-in for Google Play billing (obfuscated name kept): the billing service is not rebuilt here.
// Listens to the connection.
package com.android.billingclient.api;

public interface c {
    /** Disconnected. */
    void a();

    /** Set up. */
    void a(e billingResult);
}
