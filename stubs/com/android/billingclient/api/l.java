// Stand-in for Google Play billing (obfuscated name kept): the billing service is not rebuilt here.
// Listens to a product details query.
package com.android.billingclient.api;

import java.util.List;

public interface l {
    void a(e billingResult, List<j> skuDetailsList);
}
