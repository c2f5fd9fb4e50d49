/*
 * Gives the game's script one fixed entry point per billing or ad action, each forwarding to a
 * PurchaseManager or a VungleManager. onCreate builds both managers into static fields, so every
 * static method depends on an AppActivity having been created first; before that the field is null
 * and the call throws a NullPointerException. The boolean methods return the ad manager's answer
 * unchanged, and each other method returns nothing.
 */
package org.cocos2dx.javascript;

import android.os.Bundle;

import org.cocos2dx.lib.Cocos2dxActivity;

public class AppActivity extends Cocos2dxActivity {
    /**
     * Static, so the script's static calls can reach these; a later onCreate, such as one after
     * the activity is recreated, replaces both managers with new ones bound to the new activity.
     */
    private static PurchaseManager purchaseManager;
    private static VungleManager vungleManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Each manager is handed this activity; the call order here is also the order in which the
        // two start their setup.
        purchaseManager = new PurchaseManager(this);
        vungleManager = new VungleManager(this);
    }

    // 以下静态方法供JavaScript通过反射调用

    public static void purchaseItem(int id) {
        purchaseManager.purchaseItem(id);
    }

    public static void restoreLastPurchases() {
        purchaseManager.restoreLastPurchases();
    }

    public static void loadVideoAd() {
        vungleManager.loadVideoAd();
    }

    public static void loadInterstitialAd() {
        vungleManager.loadInterstitialAd();
    }

    public static void loadBannerAd() {
        vungleManager.loadBannerAd();
    }

    public static boolean showVideoAd() {
        return vungleManager.showVideoAd();
    }

    public static boolean showInterstitialAd() {
        return vungleManager.showInterstitialAd();
    }

    public static boolean showBannerAd() {
        return vungleManager.showBannerAd();
    }

    public static void hideBannerAd() {
        vungleManager.hideBannerAd();
    }

    public static boolean getVideoAdEnable() {
        return vungleManager.getVideoAdEnable();
    }

    public static boolean getInterstitialAdEnable() {
        return vungleManager.getInterstitialAdEnable();
    }

    public static boolean getBannerAdEnable() {
        return vungleManager.getBannerAdEnable();
    }
}
