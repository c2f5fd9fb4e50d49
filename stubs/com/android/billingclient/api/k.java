// Stand-in for Google Play billing (obfuscated name kept): the billing service is not rebuilt here.
// A product details query.
package com.android.billingclient.api;

import java.util.ArrayList;
import java.util.List;

public class k {
    final List<String> skus;

    private k(List<String> skus) {
        this.skus = skus;
    }

    public static a d() {
        return new a();
    }

    public static class a {
        private List<String> skus = new ArrayList<String>();

        public a a(List<String> skus) {
            this.skus = skus;
            return this;
        }

        public a a(String skuType) {
            return this;
        }

        public k a() {
            return new k(skus);
        }
    }
}
