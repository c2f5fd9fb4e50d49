// Stand-in for Google Play billing (obfuscated name kept): the billing service is not rebuilt here.
// Listens to purchases updated by the purchase flow.
package com.android.billingclient.api;

import java.util.List;

public interface i {
    void onPurchasesUpdated(e billingResult, List<h> purchases);
}
