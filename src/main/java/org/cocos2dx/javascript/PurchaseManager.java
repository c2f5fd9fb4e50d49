/*
 * Connects the game's JavaScript layer to the Play Billing library for three consumable in-app
 * items, each known to JavaScript by a small integer id. The constructor maps those ids to store
 * product ids and connects the billing client. Once connected, it fetches product details into
 * billingInfoMap, and purchases are refused until that fetch has answered. Each successful
 * purchase is consumed and then reported to JavaScript on the GL thread by its integer id, whether
 * it came from the purchase flow or from a query of owned items. A restore requested before the
 * details arrive is deferred through a flag and replayed from the details callback.
 */
package org.cocos2dx.javascript;

import android.app.Activity;
import android.util.Log;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClient.BillingResponseCode;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

public class PurchaseManager implements PurchasesUpdatedListener {
    private AppActivity appActivity;
    private BillingClient billingClient;
    /**
     * Maps the integer id used by JavaScript to the store product id. Keys 1 to 3 are the only ids
     * purchaseItem accepts, and 0 is passed internally to mean "no item to buy again".
     */
    private final Map<Integer, String> billingIdMap = new HashMap<Integer, String>() {
        {
            put(1, "com.wuteam.buydiamond1");
            put(2, "com.wuteam.buydiamond2");
            put(3, "com.wuteam.buydiamond3");
        }
    };
    /**
     * Links a store product id back to its integer id. skuDetails stays null until the details
     * query returns that product.
     */
    private static class BillingInfo {
        BillingInfo(int id) {
            this.billingId = id;
        }
        public int billingId;
        public SkuDetails skuDetails;
    }
    /**
     * Keyed by store product id, so purchase callbacks, which carry only the product id, can
     * recover the integer id.
     */
    private Map<String, BillingInfo> billingInfoMap = new HashMap<String, BillingInfo>();
    /**
     * Set once the details query answers, whatever its result code. purchaseItem and
     * restoreLastPurchases both wait on it.
     */
    private boolean billingClientIsGetBillingInfo = false;
    /**
     * Records a restore asked for too early, so the details callback can run it.
     */
    private boolean isRestoreAfterGetBillingInfo = false;

    public PurchaseManager(AppActivity activity) {
        this.appActivity = activity;

        // init billingInfo
        for (int billingId: billingIdMap.keySet()) {
            billingInfoMap.put(billingIdMap.get(billingId), new BillingInfo(billingId));
        }

        // init billingClient
        billingClient = BillingClient.newBuilder(this.appActivity).enablePendingPurchases().setListener(this).build();

        // The connection is asynchronous. A disconnect is only logged, and nothing here
        // reconnects.
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingServiceDisconnected() {
                Log.d("AppActivity", "onBillingServiceDisconnected");
            }

            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                Log.d("AppActivity", "onBillingSetupFinished: "+billingResult.getResponseCode());
                if (billingResult.getResponseCode() == BillingResponseCode.OK) {
                    SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
                    // Asks for details of all mapped products in one request, as one-time "inapp"
                    // items.
                    params.setSkusList(new ArrayList(billingIdMap.values())).setType("inapp");

                    billingClient.querySkuDetailsAsync(params.build(), new SkuDetailsResponseListener() {
                        @Override
                        public void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> skuDetailsList) {
                            // Set before the list is checked, so an empty or failed response still
                            // counts as answered.
                            billingClientIsGetBillingInfo = true;
                            if (skuDetailsList != null) {
                                Iterator<SkuDetails> iter = skuDetailsList.iterator();
                                while(iter.hasNext())
                                {
                                    SkuDetails skuDetails = iter.next();
                                    String sku = skuDetails.getSku();
                                    Log.d("AppActivity", "onSkuDetailsResponse sku:"+sku+" price:"+skuDetails.getPrice());
                                    // Returned products that are not in the map are ignored.
                                    if (billingInfoMap.containsKey(sku)) {
                                        billingInfoMap.get(sku).skuDetails = skuDetails;
                                    }
                                }
                            }

                            // Replays a restore requested earlier; restoreLastPurchases clears the
                            // flag itself.
                            if (isRestoreAfterGetBillingInfo) {
                                restoreLastPurchases();
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * Opens the store purchase screen for ids 1 to 3. Unknown ids, or calls made before details
     * arrive, are only logged. The purchase outcome arrives later through onPurchasesUpdated.
     */
    public void purchaseItem(int id) {
        if (!billingClientIsGetBillingInfo || !billingIdMap.containsKey(id)) {
            Log.d("AppActivity", "buyDiamond error");
            return;
        }
        String sku = billingIdMap.get(id);
        BillingFlowParams param = BillingFlowParams.newBuilder().setSkuDetails(billingInfoMap.get(sku).skuDetails).build();
        // This result only tells whether the flow could be launched.
        BillingResult ret = billingClient.launchBillingFlow((Activity) AppActivity.getContext(), param);
        Log.d("AppActivity", "buyDiamond:" + ret.getResponseCode());

        // 7: item already owned, consume it first
        if (ret.getResponseCode() == BillingResponseCode.ITEM_ALREADY_OWNED) {
            // Example: buying id 2 while product 2 is still owned consumes the owned copy with
            // itemId 2. When that consume succeeds, purchaseItem(2) runs again.
            queryPurchases(id, false);
        }
    }

    /**
     * Consumes every owned item and reports each one to JavaScript as restored. The call is
     * deferred if product details are not yet known.
     */
    public void restoreLastPurchases() {
        if (!billingClientIsGetBillingInfo) {
            isRestoreAfterGetBillingInfo = true;
            return;
        }
        isRestoreAfterGetBillingInfo = false;
        // Item id 0 matches no product, so every owned purchase is consumed and none is bought
        // again.
        queryPurchases(0, true);
    }

    /**
     * Queries owned in-app purchases and consumes each one. Only the purchase matching itemId's
     * product carries itemId on, so consume can start that purchase again. A result code other
     * than OK does nothing.
     */
    private void queryPurchases(int itemId, boolean isRestore) {
        String sku = "";
        if (billingIdMap.containsKey(itemId)) {
            sku = billingIdMap.get(itemId);
        }

        Purchase.PurchasesResult result = billingClient.queryPurchases("inapp");
        if (result.getResponseCode() == BillingResponseCode.OK) {
            for (Purchase purchase : result.getPurchasesList()) {
                if (purchase.getSku().equals(sku)) {
                    consume(purchase, itemId, isRestore);
                }
                else {
                    consume(purchase, 0, isRestore);
                }
            }
        }
    }

    /**
     * Purchase-flow results. On OK, every purchase is consumed and reported as a new purchase. Any
     * other code, including a cancel, is only logged and nothing is sent to JavaScript.
     */
    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
        Log.d("AppActivity", "onPurchasesUpdated result:"+billingResult.getResponseCode());
        if (billingResult.getResponseCode() == BillingResponseCode.OK && purchases != null) {
            for (Purchase purchase : purchases) {
                Log.d("AppActivity", "onPurchasesUpdated ok sku:"+purchase.getSku());
                consume(purchase, 0, false);
            }
        }
        else {
            if (purchases != null) {
                for (Purchase purchase : purchases) {
                    Log.d("AppActivity", "onPurchasesUpdated error sku:" + purchase.getSku());
                }
            }
        }
    }

    /**
     * Consumes a purchase so the product can be bought again. On success it reports the integer id
     * as restored or purchased, and if purchaseItemId is 1 to 3 it starts that purchase. A failed
     * consume is only logged.
     */
    private void consume(Purchase purchase, int purchaseItemId, boolean isRestore) {
        ConsumeParams params = ConsumeParams.newBuilder().setPurchaseToken(purchase.getPurchaseToken()).build();
        billingClient.consumeAsync(params, new ConsumeResponseListener() {
            @Override
            public void onConsumeResponse(BillingResult billingResult, String token) {
                Log.d("AppActivity", "onConsumeResponse:" + billingResult.getResponseCode());
                if (billingResult.getResponseCode() == BillingResponseCode.OK) {
                    // billing success
                    int id = billingInfoMap.get(purchase.getSku()).billingId;
                    if (isRestore) {
                        restorePurchaseSuccess(id);
                    }
                    else {
                        purchaseResult(true, id);
                    }

                    if (billingIdMap.containsKey(purchaseItemId)) {
                        purchaseItem(purchaseItemId);
                    }
                }
            }
        });
    }

    /**
     * Posts the call to the GL thread, where the Cocos2d-x JavaScript bridge is evaluated.
     */
    private void restorePurchaseSuccess(final int id) {
        // 调用到JavaScript方法
        ((Cocos2dxActivity) AppActivity.getContext()).runOnGLThread(new Runnable() {
            @Override
            public void run() {
                // Example: id 3 evaluates window.platform.restoreSuccess(3).
                Cocos2dxJavascriptJavaBridge.evalString("window.platform.restoreSuccess("+id+")");
            }
        });
    }

    private void purchaseResult(final boolean success, final int id) {
        // 调用到JavaScript方法
        ((Cocos2dxActivity) AppActivity.getContext()).runOnGLThread(new Runnable() {
            @Override
            public void run() {
                // Only consume calls this, always with success true. Example: id 1 gives
                // window.platform.purchaseResult(true,1).
                Cocos2dxJavascriptJavaBridge.evalString("window.platform.purchaseResult("+success+","+id+")");
            }
        });
    }
}
