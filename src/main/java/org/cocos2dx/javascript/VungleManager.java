/*
 * Wraps the Vungle SDK for three ad placements: a rewarded video, an interstitial and a bottom
 * banner. Each load, show, reward and click is reported back to the game's JavaScript through
 * window.vungle calls on the GL thread. The constructor starts SDK initialization. Load requests
 * made before that succeeds are kept in needLoad flags and replayed from the init success
 * callback. A load call made while the SDK is not initialized also retries init, unless one is
 * already running. The loaded flags track whether a video or interstitial is ready, are cleared
 * when that ad is played, and are read by the get...Enable methods. The banner view is created on
 * the first show that finds a banner ready, and afterwards is only made visible or hidden.
 */
package org.cocos2dx.javascript;

import android.util.Log;
import android.view.Gravity;
import android.widget.FrameLayout;

import com.vungle.warren.AdConfig;
import com.vungle.warren.Banners;
import com.vungle.warren.InitCallback;
import com.vungle.warren.LoadAdCallback;
import com.vungle.warren.PlayAdCallback;
import com.vungle.warren.Vungle;
import com.vungle.warren.VungleBanner;
import com.vungle.warren.error.VungleException;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

public class VungleManager {
    private AppActivity appActivity;

    private final String appId = "YOUR_VUNGLE_APP_ID";
    /**
     * These placement ids are used for both loading and playing, so the load and play of one
     * placement must use the same id.
     */
    private final String videoAdId = "VIDEO-2339086";
    private final String interstitialAdId = "INTERSTITIAL-5880821";
    private final String bannerAdId = "BANNER-6111809";

    /**
     * True from init() until its success or error callback, so load calls made meanwhile do not
     * start a second initialization.
     */
    private boolean isBeingInit = false;
    /**
     * The needLoad flags are set by a load call made before initialization and cleared and acted
     * on in onSuccess. An init error leaves them set, so a later successful init still performs
     * the loads.
     */
    private boolean needLoadVideoAd = false;
    private boolean needLoadInterstitialAd = false;
    private boolean needLoadBannerAd = false;
    /**
     * Set by onAdRewarded during a video play and read when the play ends or fails, so JavaScript
     * gets one reward result per play.
     */
    private boolean isVideoRewarded = false;
    /**
     * Remembers a click during an interstitial, so interstitialAdClick is sent only after the ad
     * closes.
     */
    private boolean isClickInterstitialAd = false;
    /**
     * Created by the first showBannerAd call that finds a banner ready, then reused.
     */
    private VungleBanner vungleBanner = null;
    /**
     * The banner visibility JavaScript last asked for. The load and start callbacks re-apply it
     * because they can arrive after a show or hide call.
     */
    private boolean isShowBannerAd = false;
    /**
     * Each loaded flag becomes true after a load succeeds and false after a load fails. The video
     * and interstitial flags also become false when that ad is played; the banner flag is not
     * cleared on show.
     */
    private boolean isLoadedBannerAd = false;
    private boolean isLoadedVideoAd = false;
    private boolean isLoadedInterstitialAd = false;

    public VungleManager(AppActivity activity) {
        this.appActivity = activity;
        this.init();
    }

    /**
     * Loads a rewarded video and reports the outcome asynchronously through loadVideoAdResult.
     * Before init, it defers the load and starts init if none is running.
     */
    public void loadVideoAd() {
        if (Vungle.isInitialized()) {
            Vungle.loadAd(videoAdId, new LoadAdCallback() {
                @Override
                public void onAdLoad(String adId) {
                    Log.d("AppActivity", "VungleManager loadVideoAd onAdLoad: "+adId);
                    isLoadedVideoAd = true;
                    loadVideoAdResult(true);
                }

                @Override
                public void onError(String adId, VungleException e) {
                    Log.d("AppActivity", "VungleManager loadVideoAd onError: "+adId+" e："+e.getLocalizedMessage());
                    isLoadedVideoAd = false;
                    loadVideoAdResult(false);
                }
            });
        } else {
            needLoadVideoAd = true;
            if (!isBeingInit) {
                init(); // 尝试初始化
            }
        }
    }

    /**
     * Same deferral and reporting as loadVideoAd, for the interstitial placement.
     */
    public void loadInterstitialAd() {
        if (Vungle.isInitialized()) {
            Vungle.loadAd(interstitialAdId, new LoadAdCallback() {
                @Override
                public void onAdLoad(String adId) {
                    Log.d("AppActivity", "VungleManager loadInterstitialAd onAdLoad: "+adId);
                    isLoadedInterstitialAd = true;
                    loadInterstitialAdResult(true);
                }

                @Override
                public void onError(String adId, VungleException e) {
                    Log.d("AppActivity", "VungleManager loadInterstitialAd onError: "+adId+" e："+e.getLocalizedMessage());
                    isLoadedInterstitialAd = false;
                    loadInterstitialAdResult(false);
                }
            });
        } else {
            needLoadInterstitialAd = true;
            if (!isBeingInit) {
                init(); // 尝试初始化
            }
        }
    }

    /**
     * Loads a banner at the standard banner size. On success it re-applies the wanted visibility,
     * so a show or hide issued during loading takes effect.
     */
    public void loadBannerAd() {
        if (Vungle.isInitialized()) {
            Banners.loadBanner(bannerAdId, AdConfig.AdSize.BANNER, new LoadAdCallback() {
                @Override
                public void onAdLoad(String adId) {
                    Log.d("AppActivity", "VungleManager loadBannerAd onAdLoad: "+adId);
                    isLoadedBannerAd = true;
                    loadBannerAdResult(true);
                    // Example: JavaScript calls showBannerAd before loading finishes. That call
                    // returns false but sets isShowBannerAd, so this branch shows the banner once
                    // it has loaded.
                    if (isShowBannerAd) {
                        showBannerAd();
                    }
                    else {
                        hideBannerAd();
                    }
                }

                @Override
                public void onError(String adId, VungleException e) {
                    Log.d("AppActivity", "VungleManager loadBannerAd onError: "+adId+" e："+e.getLocalizedMessage());
                    isLoadedBannerAd = false;
                    loadBannerAdResult(false);
                }
            });
        } else {
            needLoadBannerAd = true;
            if (!isBeingInit) {
                init(); // 尝试初始化
            }
        }
    }

    /**
     * If the SDK reports a video ready, plays it and returns true; otherwise returns false and
     * reports nothing. Results come later: videoAdOnShow(true) at start, then videoAdOnShow(false)
     * and videoAdRewards at end or error.
     */
    public boolean showVideoAd() {
        // 可以播放
        if (Vungle.canPlayAd(videoAdId)) {
            // 播放
            isVideoRewarded = false;
            // Marks the ad as used, so getVideoAdEnable reads false until the next successful
            // load.
            isLoadedVideoAd = false;
            Vungle.playAd(videoAdId, new AdConfig(), new PlayAdCallback() {
                // This three-argument end callback is left empty; end handling is in the
                // one-argument onAdEnd.
                @Override
                public void onAdEnd(String adId, boolean completed, boolean clicked) {
                }

                @Override
                public void onAdStart(String adId) {
                    Log.d("AppActivity", "VungleManager playVideoAd onAdStart: "+adId);
                    videoAdOnShow(true);
                }

                @Override
                public void onAdEnd(String adId) {
                    Log.d("AppActivity", "VungleManager playVideoAd onAdEnd: "+adId);
                    videoAdOnShow(false);
                    // Example: a reward followed by the end gives videoAdRewards(true), while
                    // closing without a reward gives false. The reset makes the next play start
                    // unrewarded.
                    videoAdRewards(isVideoRewarded);
                    isVideoRewarded = false;
                }

                @Override
                public void onError(String adId, VungleException e) {
                    Log.d("AppActivity", "VungleManager playVideoAd onError: "+adId);
                    videoAdOnShow(false);
                    // A failed play still sends the current reward state, so JavaScript gets a
                    // reward result here too.
                    videoAdRewards(isVideoRewarded);
                    isVideoRewarded = false;
                }

                @Override
                public void onAdClick(String adId) {
                    Log.d("AppActivity", "VungleManager playVideoAd onAdClick: "+adId);
                }

                @Override
                public void onAdRewarded(String adId) {
                    Log.d("AppActivity", "VungleManager playVideoAd onAdRewarded: "+adId);
                    isVideoRewarded = true;
                }

                @Override
                public void onAdLeftApplication(String adId) {
                    Log.d("AppActivity", "VungleManager playVideoAd onAdLeftApplication: "+adId);

                }

                @Override
                public void onAdViewed(String adId) {
                    Log.d("AppActivity", "VungleManager playVideoAd onAdViewed: "+adId);

                }
            });
            return true;
        }
        else {
            return false;
        }
    }

    /**
     * Same ready check and return contract as showVideoAd, for the interstitial. It reports the
     * show state and, after the ad closes, a click if there was one.
     */
    public boolean showInterstitialAd() {
        // 可以播放
        if (Vungle.canPlayAd(interstitialAdId)) {
            // 播放
            isClickInterstitialAd = false;
            isLoadedInterstitialAd = false;
            Vungle.playAd(interstitialAdId, new AdConfig(), new PlayAdCallback() {
                @Override
                public void onAdEnd(String adId, boolean completed, boolean clicked) {
                }

                @Override
                public void onAdStart(String adId) {
                    Log.d("AppActivity", "VungleManager playInterstitialAd onAdStart: "+adId);
                    interstitialAdOnShow(true);
                }

                @Override
                public void onAdEnd(String adId) {
                    Log.d("AppActivity", "VungleManager playInterstitialAd onAdEnd: "+adId);
                    interstitialAdOnShow(false);
                    // The flag is reset before reporting, so a later play does not repeat the
                    // click.
                    if (isClickInterstitialAd) {
                        isClickInterstitialAd = false;
                        interstitialAdClick();
                    }
                }

                @Override
                public void onError(String adId, VungleException e) {
                    Log.d("AppActivity", "VungleManager playInterstitialAd onError: "+adId);
                    // No click is reported on error. isClickInterstitialAd is left as it is, and
                    // the next play resets it.
                    interstitialAdOnShow(false);
                }

                @Override
                public void onAdClick(String adId) {
                    Log.d("AppActivity", "VungleManager playInterstitialAd onAdClick: "+adId);
                    isClickInterstitialAd = true;
                }

                @Override
                public void onAdRewarded(String adId) {
                    Log.d("AppActivity", "VungleManager playInterstitialAd onAdRewarded: "+adId);
                }

                @Override
                public void onAdLeftApplication(String adId) {
                    Log.d("AppActivity", "VungleManager playInterstitialAd onAdLeftApplication: "+adId);

                }

                @Override
                public void onAdViewed(String adId) {
                    Log.d("AppActivity", "VungleManager playInterstitialAd onAdViewed: "+adId);

                }
            });
            return true;
        }
        else {
            return false;
        }
    }

    /**
     * Records the wish to show. If the view exists it is made visible. On first use, when a banner
     * is ready, the view is created and added bottom-centred over the activity content. Returns
     * false only when there is no view and no banner is ready.
     */
    public boolean showBannerAd() {
        isShowBannerAd = true;
        if (vungleBanner == null) {
            if (Banners.canPlayAd(bannerAdId, AdConfig.AdSize.BANNER)) {
                vungleBanner = Banners.getBanner(bannerAdId, AdConfig.AdSize.BANNER, new PlayAdCallback() {
                    @Override
                    public void onAdEnd(String adId, boolean completed, boolean clicked) {
                    }

                    @Override
                    public void onAdStart(String adId) {
                        Log.d("AppActivity", "VungleManager showBannerAd onAdStart: "+adId);
                        // Applies the latest wanted visibility when the banner starts. Once
                        // vungleBanner is set, showBannerAd only makes it visible.
                        if (isShowBannerAd) {
                            showBannerAd();
                        }
                        else {
                            hideBannerAd();
                        }
                    }

                    @Override
                    public void onAdEnd(String adId) {
                        Log.d("AppActivity", "VungleManager showBannerAd onAdEnd: "+adId);
                    }

                    @Override
                    public void onError(String adId, VungleException e) {
                        Log.d("AppActivity", "VungleManager showBannerAd onError: "+adId);
                    }

                    @Override
                    public void onAdClick(String adId) {
                        Log.d("AppActivity", "VungleManager showBannerAd onAdClick: "+adId);
                        bannerAdClick();
                    }

                    @Override
                    public void onAdRewarded(String adId) {
                        Log.d("AppActivity", "VungleManager showBannerAd onAdRewarded: "+adId);
                    }

                    @Override
                    public void onAdLeftApplication(String adId) {
                        Log.d("AppActivity", "VungleManager showBannerAd onAdLeftApplication: "+adId);
                    }

                    @Override
                    public void onAdViewed(String adId) {
                        Log.d("AppActivity", "VungleManager showBannerAd onAdViewed: "+adId);
                    }
                });
                // Sized to its content and anchored to the bottom centre of the content frame.
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.WRAP_CONTENT,
                        FrameLayout.LayoutParams.WRAP_CONTENT,
                        Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
                // Added only once, because later calls find vungleBanner non-null and only toggle
                // visibility.
                appActivity.addContentView(vungleBanner, params);
                return true;
            }
            return false;
        }
        else {
            vungleBanner.setAdVisibility(true);
            return true;
        }
    }

    /**
     * Records the wish to hide. If no view exists yet, the flag makes later load or start
     * callbacks hide it.
     */
    public void hideBannerAd() {
        isShowBannerAd = false;
        if (vungleBanner != null) {
            vungleBanner.setAdVisibility(false);
        }
    }

    /**
     * These getters read the loaded flags only, not the SDK's canPlayAd.
     */
    public boolean getVideoAdEnable() {
        return isLoadedVideoAd;
    }

    public boolean getInterstitialAdEnable() {
        return isLoadedInterstitialAd;
    }

    public boolean getBannerAdEnable() {
        return isLoadedBannerAd;
    }

    /**
     * Each bridge helper builds a window.vungle call and posts it to the GL thread. Example:
     * showing true gives window.vungle.videoAdOnShow(true).
     */
    private void videoAdOnShow(final boolean showing) {
        // 调用到JavaScript方法
        ((Cocos2dxActivity) AppActivity.getContext()).runOnGLThread(new Runnable() {
            @Override
            public void run() {
                Cocos2dxJavascriptJavaBridge.evalString("window.vungle.videoAdOnShow("+showing+")");
            }
        });
    }

    private void interstitialAdOnShow(final boolean showing) {
        // 调用到JavaScript方法
        ((Cocos2dxActivity) AppActivity.getContext()).runOnGLThread(new Runnable() {
            @Override
            public void run() {
                Cocos2dxJavascriptJavaBridge.evalString("window.vungle.interstitialAdOnShow("+showing+")");
            }
        });
    }

    /**
     * Example: a completed rewarded play gives window.vungle.videoAdRewards(true).
     */
    private void videoAdRewards(final boolean rewards) {
        // 调用到JavaScript方法
        ((Cocos2dxActivity) AppActivity.getContext()).runOnGLThread(new Runnable() {
            @Override
            public void run() {
                Cocos2dxJavascriptJavaBridge.evalString("window.vungle.videoAdRewards("+rewards+")");
            }
        });
    }

    /**
     * Called from the video load callbacks with true on load and false on error.
     */
    private void loadVideoAdResult(final boolean result) {
        // 调用到JavaScript方法
        ((Cocos2dxActivity) AppActivity.getContext()).runOnGLThread(new Runnable() {
            @Override
            public void run() {
                Cocos2dxJavascriptJavaBridge.evalString("window.vungle.loadVideoAdResult("+result+")");
            }
        });
    }

    private void loadInterstitialAdResult(final boolean result) {
        // 调用到JavaScript方法
        ((Cocos2dxActivity) AppActivity.getContext()).runOnGLThread(new Runnable() {
            @Override
            public void run() {
                Cocos2dxJavascriptJavaBridge.evalString("window.vungle.loadInterstitialAdResult("+result+")");
            }
        });
    }

    private void loadBannerAdResult(final boolean result) {
        // 调用到JavaScript方法
        ((Cocos2dxActivity) AppActivity.getContext()).runOnGLThread(new Runnable() {
            @Override
            public void run() {
                Cocos2dxJavascriptJavaBridge.evalString("window.vungle.loadBannerAdResult("+result+")");
            }
        });
    }

    /**
     * Sent only from the interstitial's end callback, after a click was seen during that play.
     */
    private void interstitialAdClick() {
        // 调用到JavaScript方法
        ((Cocos2dxActivity) AppActivity.getContext()).runOnGLThread(new Runnable() {
            @Override
            public void run() {
                Cocos2dxJavascriptJavaBridge.evalString("window.vungle.interstitialAdClick()");
            }
        });
    }

    /**
     * Sent on each banner click as it happens, unlike the interstitial, which waits for the close.
     */
    private void bannerAdClick() {
        // 调用到JavaScript方法
        ((Cocos2dxActivity) AppActivity.getContext()).runOnGLThread(new Runnable() {
            @Override
            public void run() {
                Cocos2dxJavascriptJavaBridge.evalString("window.vungle.bannerAdClick()");
            }
        });
    }

    /**
     * Starts the SDK with the application context. On success it replays deferred loads in the
     * order video, interstitial, banner. On error it only clears isBeingInit, so the next load
     * call retries init.
     */
    private void init() {
        isBeingInit = true;
        Vungle.init(appId, appActivity.getApplicationContext(), new InitCallback() {
            @Override
            public void onSuccess() {
                Log.d("AppActivity", "VungleManager init onSuccess");
                isBeingInit = false;

                // 加载广告
                if (needLoadVideoAd) {
                    // Each flag is cleared before its load, because the load sets it again only if
                    // the SDK is still uninitialized.
                    needLoadVideoAd = false;
                    loadVideoAd();
                }

                if (needLoadInterstitialAd) {
                    needLoadInterstitialAd = false;
                    loadInterstitialAd();
                }

                if (needLoadBannerAd) {
                    needLoadBannerAd = false;
                    loadBannerAd();
                }
            }

            @Override
            public void onError(VungleException e) {
                Log.d("AppActivity", "VungleManager init onError: "+e.getLocalizedMessage());
                isBeingInit = false;
            }

            @Override
            public void onAutoCacheAdAvailable(String adId) {
                // Auto-cached ads are only logged and do not change any loaded flag.
                Log.d("AppActivity", "VungleManager init onAutoCacheAdAvailable："+adId);
            }
        });
    }
}
