// Stand-in for Google Play billing (obfuscated name kept): the billing service is not rebuilt here.
// A result: 0 OK, 1 user cancelled, 7 item already owned, 8 item not owned.
package com.android.billingclient.api;

public class e {
    private final int responseCode;

    public e(int responseCode) {
        this.responseCode = responseCode;
    }

    public int a() {
        return responseCode;
    }
}
