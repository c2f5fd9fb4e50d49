// Stand-in for Google Play billing (obfuscated name kept): the billing service is not rebuilt here.
// The purchase flow's parameters.
package com.android.billingclient.api;

public class d {
    final j skuDetails;

    private d(j skuDetails) {
        this.skuDetails = skuDetails;
    }

    public static a j() {
        return new a();
    }

    public static class a {
        private j skuDetails;

        public a a(j skuDetails) {
            this.skuDetails = skuDetails;
            return this;
        }

        public d a() {
            return new d(skuDetails);
        }
    }
}
