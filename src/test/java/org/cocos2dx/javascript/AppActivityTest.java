/*
 * Holds the helpers that the other test classes share. start builds an AppActivity through
 * Robolectric so its managers exist, and log gathers one tag's messages from ShadowLog. The single
 * test here checks what billing and ad setup log when the app starts.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertTrue;

import android.util.Log;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {
    static AppActivity start() {
        // setup() takes the activity through creation up to resumed, which runs
        // AppActivity.onCreate and so builds both managers.
        return Robolectric.buildActivity(AppActivity.class).setup().get();
    }

    /** What the given tag logged; the bridge's tag gives the scripts that reached the game. */
    static List<String> log(String tag) {
        List<String> messages = new ArrayList<String>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            messages.add(item.msg);
        }
        return messages;
    }

    static List<String> scripts() {
        return log(Cocos2dxJavascriptJavaBridge.TAG);
    }

    @Test
    public void startJoinsBillingAndAds() {
        start();
        List<String> log = log("AppActivity");
        // The 0 is BillingResponseCode.OK, which the billing stub's startConnection always
        // reports.
        assertTrue(log.contains("onBillingSetupFinished: 0"));
        for (int pack = 1; pack <= 3; pack++) {
            // The line ends at "price:" because the stub's product details carry an empty price,
            // so pack 2 logs "onSkuDetailsResponse sku:com.wuteam.buydiamond2 price:".
            assertTrue(log.contains("onSkuDetailsResponse sku:com.wuteam.buydiamond" + pack + " price:"));
        }
        assertTrue(log.contains("VungleManager init onSuccess"));
    }
}
