// Stand-in for Google Play billing (obfuscated name kept): the billing service is not rebuilt here.
// A product's details.
package com.android.billingclient.api;

public class j {
    private final String sku;
    private final String price;

    j(String sku, String price) {
        this.sku = sku;
        this.price = price;
    }

    public String a() {
        return sku;
    }

    public String d() {
        return price;
    }
}
