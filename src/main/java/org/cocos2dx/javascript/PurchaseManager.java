package org.cocos2dx.javascript;

import android.app.Activity;
import android.util.Log;

import com.android.billingclient.api.c;
import com.android.billingclient.api.d;
import com.android.billingclient.api.e;
import com.android.billingclient.api.f;
import com.android.billingclient.api.g;
import com.android.billingclient.api.h;
import com.android.billingclient.api.i;
import com.android.billingclient.api.j;
import com.android.billingclient.api.k;
import com.android.billingclient.api.l;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

public class PurchaseManager implements i {
    private AppActivity appActivity;
    private com.android.billingclient.api.a billingClient;
    private final Map<Integer, String> billingIdMap = new HashMap<Integer, String>() {
        {
            put(1, "com.wuteam.buydiamond1");
            put(2, "com.wuteam.buydiamond2");
            put(3, "com.wuteam.buydiamond3");
        }
    };
    private static class BillingInfo {
        BillingInfo(int id) {
            this.billingId = id;
        }
        public int billingId;
        public j skuDetails;
    }
    private Map<String, BillingInfo> billingInfoMap = new HashMap<String, BillingInfo>();
    private boolean billingClientIsGetBillingInfo = false;
    private boolean isRestoreAfterGetBillingInfo = false;

    public PurchaseManager(AppActivity activity) {
        this.appActivity = activity;

        // init billingInfo
        for (int billingId: billingIdMap.keySet()) {
            billingInfoMap.put(billingIdMap.get(billingId), new BillingInfo(billingId));
        }

        // init billingClient
        billingClient = com.android.billingclient.api.a.a(this.appActivity).a().a(this).b();

        billingClient.a(new c() {
            @Override
            public void a() {
                Log.d("AppActivity", "onBillingServiceDisconnected");
            }

            @Override
            public void a(e billingResult) {
                Log.d("AppActivity", "onBillingSetupFinished: "+billingResult.a());
                if (billingResult.a() == 0) {
                    k.a params = k.d();
                    params.a(new ArrayList(billingIdMap.values())).a("inapp");

                    billingClient.a(params.a(), new l() {
                        @Override
                        public void a(e billingResult, List<j> quertList) {
                            billingClientIsGetBillingInfo = true;
                            if (quertList != null) {
                                Iterator<j> iter = quertList.iterator();
                                while(iter.hasNext())
                                {
                                    j skuDetails = iter.next();
                                    String sku = skuDetails.a();
                                    Log.d("AppActivity", "onSkuDetailsResponse sku:"+sku+" price:"+skuDetails.d());
                                    if (billingInfoMap.containsKey(sku)) {
                                        billingInfoMap.get(sku).skuDetails = skuDetails;
                                    }
                                }
                            }

                            if (isRestoreAfterGetBillingInfo) {
                                restoreLastPurchases();
                            }
                        }
                    });
                }
            }
        });
    }

    public void purchaseItem(int id) {
        if (!billingClientIsGetBillingInfo || !billingIdMap.containsKey(id)) {
            Log.d("AppActivity", "buyDiamond error");
            return;
        }
        String sku = billingIdMap.get(id);
        d param = d.j().a(billingInfoMap.get(sku).skuDetails).a();
        e ret = billingClient.a((Activity) AppActivity.getContext(), param);
        Log.d("AppActivity", "buyDiamond:" + ret.a());

        // 7: item already owned, consume it first
        if (ret.a() == 7) {
            queryPurchases(id, false);
        }
    }

    public void restoreLastPurchases() {
        if (!billingClientIsGetBillingInfo) {
            isRestoreAfterGetBillingInfo = true;
            return;
        }
        isRestoreAfterGetBillingInfo = false;
        queryPurchases(0, true);
    }

    private void queryPurchases(int itemId, boolean isRestore) {
        String sku = "";
        if (billingIdMap.containsKey(itemId)) {
            sku = billingIdMap.get(itemId);
        }

        h.a result = billingClient.a("inapp");
        if (result.b() == 0) {
            List<h> purchasesList = result.c();
            for (h purchase : purchasesList) {
                if (purchase.a().equals(sku)) {
                    consume(purchase, itemId, isRestore);
                }
                else {
                    consume(purchase, 0, isRestore);
                }
            }
        }
    }

    @Override
    public void onPurchasesUpdated(e billingResult, List<h> purchases) {
        Log.d("AppActivity", "onPurchasesUpdated result:"+billingResult.a());
        if (billingResult.a() == 0 && purchases != null) {
            for (h purchase : purchases) {
                Log.d("AppActivity", "onPurchasesUpdated ok sku:"+purchase.a());
                consume(purchase, 0, false);
            }
        }
        else {
            if (purchases != null) {
                for (h purchase : purchases) {
                    Log.d("AppActivity", "onPurchasesUpdated error sku:" + purchase.a());
                }
            }
        }
    }

    private void consume(h purchase, int purchaseItemId, boolean isRestore) {
        f params = f.b().a(purchase.b()).a();
        billingClient.a(params, new g() {
            @Override
            public void a(e billingResult, String token) {
                Log.d("AppActivity", "onConsumeResponse:" + billingResult.a());
                if (billingResult.a() == 0) {
                    // billing success
                    int id = billingInfoMap.get(purchase.a()).billingId;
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

    private void restorePurchaseSuccess(final int id) {
        // 调用到JavaScript方法
        ((Cocos2dxActivity) AppActivity.getContext()).runOnGLThread(new Runnable() {
            @Override
            public void run() {
                Cocos2dxJavascriptJavaBridge.evalString("window.platform.restoreSuccess("+id+")");
            }
        });
    }

    private void purchaseResult(final boolean success, final int id) {
        // 调用到JavaScript方法
        ((Cocos2dxActivity) AppActivity.getContext()).runOnGLThread(new Runnable() {
            @Override
            public void run() {
                Cocos2dxJavascriptJavaBridge.evalString("window.platform.purchaseResult("+success+","+id+")");
            }
        });
    }
}
