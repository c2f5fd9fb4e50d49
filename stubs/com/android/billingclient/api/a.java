// Stand-in for Google Play billing (obfuscated name kept): the billing service is not rebuilt here.
// The client: the store's rules with Play's response codes, listeners called at once on the caller's thread.
// It answers unpaid; only a test's own call sets paid.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class a {
    /** Whether the user pays in the purchase flow; off at start, set only by a test. */
    public static boolean paid = false;
    /** The user's owned, not yet consumed purchases: Play's record outlives an app start. */
    public static final List<h> owned = new ArrayList<h>();

    private final i listener;

    private a(i listener) {
        this.listener = listener;
    }

    public static b a(Context context) {
        return new b();
    }

    public static class b {
        private i listener;

        /** Enables pending purchases. */
        public b a() {
            return this;
        }

        public b a(i listener) {
            this.listener = listener;
            return this;
        }

        public a b() {
            return new a(listener);
        }
    }

    /** Connects. */
    public void a(c listener) {
        listener.a(new e(0));
    }

    /** Queries product details: one for each sku asked for; no price is known here. */
    public void a(k params, l listener) {
        List<j> details = new ArrayList<j>();
        for (String sku : params.skus) {
            details.add(new j(sku, ""));
        }
        listener.a(new e(0), details);
    }

    /** Launches the purchase flow. */
    public e a(Activity activity, d params) {
        String sku = params.skuDetails.a();
        for (h purchase : owned) {
            if (purchase.a().equals(sku)) {
                return new e(7);
            }
        }
        if (paid) {
            h purchase = new h(sku, UUID.randomUUID().toString());
            owned.add(purchase);
            List<h> purchases = new ArrayList<h>();
            purchases.add(purchase);
            listener.onPurchasesUpdated(new e(0), purchases);
        } else {
            listener.onPurchasesUpdated(new e(1), null);
        }
        return new e(0);
    }

    /** Queries the owned purchases. */
    public h.a a(String skuType) {
        return new h.a(0, new ArrayList<h>(owned));
    }

    /** Consumes a purchase. */
    public void a(f params, g listener) {
        for (h purchase : owned) {
            if (purchase.b().equals(params.token)) {
                owned.remove(purchase);
                listener.a(new e(0), params.token);
                return;
            }
        }
        listener.a(new e(8), params.token);
    }
}
