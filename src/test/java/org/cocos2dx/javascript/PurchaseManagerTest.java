/*
 * Tests buying and restoring diamond packs through AppActivity against the billing stub. The
 * stub's paid flag and owned list are static and outlive each test, so each test starts a fresh
 * activity before it runs and empties the store after it. Each test reads the outcome from the
 * scripts sent to the game and from the purchase manager's log.
 */
package org.cocos2dx.javascript;

import static org.cocos2dx.javascript.AppActivityTest.log;
import static org.cocos2dx.javascript.AppActivityTest.scripts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PurchaseManagerTest {
    @Before
    public void start() {
        AppActivityTest.start();
    }

    @After
    public void emptyStore() {
        // Without this reset, a test that pays or leaves a purchase owned would change what the
        // next test's purchase flow answers.
        BillingClient.paid = false;
        BillingClient.owned.clear();
    }

    @Test
    public void buyingGrantsThePackOnlyWhenPaid() {
        AppActivity.purchaseItem(1);
        // With paid false, the stub answers the flow with 1, which is USER_CANCELED, and no script
        // may reach the game.
        assertTrue(log("AppActivity").contains("onPurchasesUpdated result:1"));
        assertTrue(scripts().isEmpty());

        BillingClient.paid = true;
        AppActivity.purchaseItem(1);
        assertEquals(Arrays.asList("window.platform.purchaseResult(true,1)"), scripts());
        // The new purchase was owned for a moment and then consumed, so the same pack can be
        // bought again.
        assertTrue(BillingClient.owned.isEmpty());

        AppActivity.purchaseItem(4);
        // Only packs 1 to 3 are queried at start, so id 4 has no product and no flow is launched.
        assertTrue(log("AppActivity").contains("buyDiamond error"));
    }

    @Test
    public void ownedPackIsConsumedGrantedAndItsFlowLaunchedAgain() {
        BillingClient.owned.add(new Purchase("com.wuteam.buydiamond2", "earlier"));
        AppActivity.purchaseItem(2);
        assertEquals(Arrays.asList("window.platform.purchaseResult(true,2)"), scripts());
        assertTrue(BillingClient.owned.isEmpty());
        List<String> log = log("AppActivity");
        // The stub answers 7, ITEM_ALREADY_OWNED, because pack 2 is already owned. The earlier
        // purchase must then be consumed (0) and the pack granted before the second launch reports
        // 0.
        assertTrue(log.indexOf("buyDiamond:7") < log.indexOf("buyDiamond:0"));
        assertTrue(log.indexOf("onConsumeResponse:0") < log.indexOf("buyDiamond:0"));
    }

    @Test
    public void restoringConsumesEachOwnedPack() {
        BillingClient.owned.add(new Purchase("com.wuteam.buydiamond1", "first"));
        BillingClient.owned.add(new Purchase("com.wuteam.buydiamond3", "third"));
        AppActivity.restoreLastPurchases();
        // The scripts come in the order of the owned list, pack 1 and then pack 3, one for each
        // pack consumed.
        assertEquals(Arrays.asList("window.platform.restoreSuccess(1)", "window.platform.restoreSuccess(3)"), scripts());
        assertTrue(BillingClient.owned.isEmpty());
    }
}
