// Stand-in for Google Play billing: the billing service is not rebuilt here.
// A result, with one of BillingClient.BillingResponseCode.
package com.android.billingclient.api;

public class BillingResult {
    private final int responseCode;

    BillingResult(int responseCode) {
        this.responseCode = responseCode;
    }

    public int getResponseCode() {
        return responseCode;
    }
}
