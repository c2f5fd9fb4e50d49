// Stand-in for Google Play billing (obfuscated name kept): the billing service is not rebuilt here.
// A purchase, and (h.a) the answer to a purchases query.
package com.android.billingclient.api;

import java.util.List;

public class h {
    private final String sku;
    private final String token;

    public h(String sku, String token) {
        this.sku = sku;
        this.token = token;
    }

    public String a() {
        return sku;
    }

    public String b() {
        return token;
    }

    public static class a {
        private final int responseCode;
        private final List<h> purchases;

        a(int responseCode, List<h> purchases) {
            this.responseCode = responseCode;
            this.purchases = purchases;
        }

        public int b() {
            return responseCode;
        }

        public List<h> c() {
            return purchases;
        }
    }
}
