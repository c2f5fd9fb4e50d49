// Stand-in for Google Play billing (obfuscated name kept): the billing service is not rebuilt here.
// Listens to a consume.
package com.android.billingclient.api;

public interface g {
    void a(e billingResult, String token);
}
