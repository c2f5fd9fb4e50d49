/*
 * Tests video, interstitial and banner ads through AppActivity against the Vungle stub. That stub
 * runs each callback at once on the caller's thread, so each expected list of scripts is checked
 * in exact order. The stub's viewerTaps and playbackFails flags are static, so each test sets what
 * it needs and the @After method turns both off. Each test starts its own activity, which runs
 * Vungle init again and clears any ads loaded earlier.
 */
package org.cocos2dx.javascript;

import static org.cocos2dx.javascript.AppActivityTest.scripts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.vungle.warren.Vungle;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class VungleManagerTest {
    @After
    public void viewerStopsTapping() {
        Vungle.viewerTaps = false;
        Vungle.playbackFails = false;
    }

    @Test
    public void videoAdPlaysOnceLoadedAndRewards() {
        AppActivityTest.start();
        // Nothing is loaded yet, so the test expects false and no script.
        assertFalse(AppActivity.showVideoAd());
        AppActivity.loadVideoAd();
        assertTrue(AppActivity.getVideoAdEnable());
        assertTrue(AppActivity.showVideoAd());
        // Load result, then show true when the ad starts, show false when it ends, and the reward
        // after that: the stub gives onAdRewarded before onAdEnd.
        assertEquals(Arrays.asList("window.vungle.loadVideoAdResult(true)", "window.vungle.videoAdOnShow(true)",
                "window.vungle.videoAdOnShow(false)", "window.vungle.videoAdRewards(true)"), scripts());
    }

    @Test
    public void adsThatFailWhilePlayingTellTheScriptTheyStoppedWithNoReward() {
        AppActivityTest.start();
        // After the ad starts, the stub reports an error in place of the reward and end callbacks.
        Vungle.playbackFails = true;
        AppActivity.loadVideoAd();
        AppActivity.loadInterstitialAd();
        assertTrue(AppActivity.showVideoAd());
        assertTrue(AppActivity.showInterstitialAd());
        // The failed video still closes with videoAdOnShow(false) and then videoAdRewards(false).
        // The failed interstitial sends no click or reward script.
        assertEquals(Arrays.asList("window.vungle.loadVideoAdResult(true)", "window.vungle.loadInterstitialAdResult(true)",
                "window.vungle.videoAdOnShow(true)", "window.vungle.videoAdOnShow(false)", "window.vungle.videoAdRewards(false)",
                "window.vungle.interstitialAdOnShow(true)", "window.vungle.interstitialAdOnShow(false)"), scripts());
    }

    @Test
    public void interstitialAdReportsTheViewersClickAfterItEnds() {
        AppActivityTest.start();
        Vungle.viewerTaps = true;
        AppActivity.loadInterstitialAd();
        assertTrue(AppActivity.showInterstitialAd());
        // The stub's click comes before the end callback, yet the click script is expected after
        // interstitialAdOnShow(false).
        assertEquals(Arrays.asList("window.vungle.loadInterstitialAdResult(true)", "window.vungle.interstitialAdOnShow(true)",
                "window.vungle.interstitialAdOnShow(false)", "window.vungle.interstitialAdClick()"), scripts());
    }

    @Test
    @Config(qualifiers = "w480dp-h800dp")
    public void bannerShowsAtTheBottomCentredHidesAndReportsClicks() {
        ViewGroup content = AppActivityTest.start().findViewById(android.R.id.content);
        AppActivity.loadBannerAd();
        assertTrue(AppActivity.showBannerAd());
        // Runs the work posted to the main looper, so the banner is added and laid out before its
        // bounds are read.
        shadowOf(Looper.getMainLooper()).idle();
        // The banner is the view added last to the content frame.
        View banner = content.getChildAt(content.getChildCount() - 1);
        assertEquals(content.getHeight(), banner.getBottom());
        // The left margin equals the right margin, so the banner is horizontally centred.
        assertEquals(content.getWidth() - banner.getRight(), banner.getLeft());
        assertTrue(banner.getLeft() > 0);
        assertEquals(View.VISIBLE, banner.getVisibility());

        AppActivity.hideBannerAd();
        assertEquals(View.GONE, banner.getVisibility());
        assertTrue(AppActivity.showBannerAd());
        // Showing the banner again makes the hidden view visible again; it does not add a second
        // view.
        assertSame(banner, content.getChildAt(content.getChildCount() - 1));
        assertEquals(View.VISIBLE, banner.getVisibility());

        banner.performClick();
        // The banner's start callbacks send no script, so only its load result and the click
        // appear.
        assertEquals(Arrays.asList("window.vungle.loadBannerAdResult(true)", "window.vungle.bannerAdClick()"), scripts());
    }
}
