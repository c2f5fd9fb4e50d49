// Stand-in for Google Play billing (obfuscated name kept): the billing service is not rebuilt here.
// The consume parameters.
package com.android.billingclient.api;

public class f {
    final String token;

    private f(String token) {
        this.token = token;
    }

    public static a b() {
        return new a();
    }

    public static class a {
        private String token;

        public a a(String token) {
            this.token = token;
            return this;
        }

        public f a() {
            return new f(token);
        }
    }
}
