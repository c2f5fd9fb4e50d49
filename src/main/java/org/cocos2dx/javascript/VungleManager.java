package org.cocos2dx.javascript;

import android.util.Log;
import android.view.Gravity;
import android.widget.FrameLayout;

import com.vungle.warren.AdConfig;
import com.vungle.warren.Vungle;
import com.vungle.warren.e_2;
import com.vungle.warren.error.a;
import com.vungle.warren.k;
import com.vungle.warren.m;
import com.vungle.warren.p;
import com.vungle.warren.x;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

public class VungleManager {
    private AppActivity appActivity;

    private final String appId = "YOUR_VUNGLE_APP_ID";
    private final String videoAdId = "VIDEO-2339086";
    private final String interstitialAdId = "INTERSTITIAL-5880821";
    private final String bannerAdId = "BANNER-6111809";

    private boolean isBeingInit = false;
    private boolean needLoadVideoAd = false;
    private boolean needLoadInterstitialAd = false;
    private boolean needLoadBannerAd = false;
    private boolean isVideoRewarded = false;
    private boolean isClickInterstitialAd = false;
    private x vungleBanner = null;
    private boolean isShowBannerAd = false;
    private boolean isLoadedBannerAd = false;
    private boolean isLoadedVideoAd = false;
    private boolean isLoadedInterstitialAd = false;

    public VungleManager(AppActivity activity) {
        this.appActivity = activity;
        this.init();
    }

    public void loadVideoAd() {
        if (Vungle.isInitialized()) {
            Vungle.loadAd(videoAdId, new m() {
                @Override
                public void a(String s) {
                    Log.d("AppActivity", "VungleManager loadVideoAd onAdLoad: "+s);
                    isLoadedVideoAd = true;
                    loadVideoAdResult(true);
                }

                @Override
                public void a(String s, a e) {
                    Log.d("AppActivity", "VungleManager loadVideoAd onError: "+s+" e："+e.getLocalizedMessage());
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

    public void loadInterstitialAd() {
        if (Vungle.isInitialized()) {
            Vungle.loadAd(interstitialAdId, new m() {
                @Override
                public void a(String s) {
                    Log.d("AppActivity", "VungleManager loadInterstitialAd onAdLoad: "+s);
                    isLoadedInterstitialAd = true;
                    loadInterstitialAdResult(true);
                }

                @Override
                public void a(String s, a e) {
                    Log.d("AppActivity", "VungleManager loadInterstitialAd onError: "+s+" e："+e.getLocalizedMessage());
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

    public void loadBannerAd() {
        if (Vungle.isInitialized()) {
            e_2.a(bannerAdId, AdConfig.AdSize.BANNER, new m() {
                @Override
                public void a(String s) {
                    Log.d("AppActivity", "VungleManager loadBannerAd onAdLoad: "+s);
                    isLoadedBannerAd = true;
                    loadBannerAdResult(true);
                    if (isShowBannerAd) {
                        showBannerAd();
                    }
                    else {
                        hideBannerAd();
                    }
                }

                @Override
                public void a(String s, a e) {
                    Log.d("AppActivity", "VungleManager loadBannerAd onError: "+s+" e："+e.getLocalizedMessage());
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

    public boolean showVideoAd() {
        // 可以播放
        if (Vungle.canPlayAd(videoAdId)) {
            // 播放
            isVideoRewarded = false;
            isLoadedVideoAd = false;
            Vungle.playAd(videoAdId, new AdConfig(), new p() {
                @Override
                public void a(String s, boolean b, boolean b1) {
                }

                @Override
                public void a(String s) {
                    Log.d("AppActivity", "VungleManager playVideoAd onAdStart: "+s);
                    videoAdOnShow(true);
                }

                @Override
                public void b(String s) {
                    Log.d("AppActivity", "VungleManager playVideoAd onAdEnd: "+s);
                    videoAdOnShow(false);
                    videoAdRewards(isVideoRewarded);
                    isVideoRewarded = false;
                }

                @Override
                public void a(String s, a e) {
                    Log.d("AppActivity", "VungleManager playVideoAd onError: "+s);
                    videoAdOnShow(false);
                    videoAdRewards(isVideoRewarded);
                    isVideoRewarded = false;
                }

                @Override
                public void c(String s) {
                    Log.d("AppActivity", "VungleManager playVideoAd onAdClick: "+s);
                }

                @Override
                public void d(String s) {
                    Log.d("AppActivity", "VungleManager playVideoAd onAdRewarded: "+s);
                    isVideoRewarded = true;
                }

                @Override
                public void e(String s) {
                    Log.d("AppActivity", "VungleManager playVideoAd onAdLeftApplication: "+s);

                }

                @Override
                public void f(String s) {
                    Log.d("AppActivity", "VungleManager playVideoAd onAdViewed: "+s);

                }
            });
            return true;
        }
        else {
            return false;
        }
    }

    public boolean showInterstitialAd() {
        // 可以播放
        if (Vungle.canPlayAd(interstitialAdId)) {
            // 播放
            isClickInterstitialAd = false;
            isLoadedInterstitialAd = false;
            Vungle.playAd(interstitialAdId, new AdConfig(), new p() {
                @Override
                public void a(String s, boolean b, boolean b1) {
                }

                @Override
                public void a(String s) {
                    Log.d("AppActivity", "VungleManager playInterstitialAd onAdStart: "+s);
                    interstitialAdOnShow(true);
                }

                @Override
                public void b(String s) {
                    Log.d("AppActivity", "VungleManager playInterstitialAd onAdEnd: "+s);
                    interstitialAdOnShow(false);
                    if (isClickInterstitialAd) {
                        isClickInterstitialAd = false;
                        interstitialAdClick();
                    }
                }

                @Override
                public void a(String s, a e) {
                    Log.d("AppActivity", "VungleManager playInterstitialAd onError: "+s);
                    interstitialAdOnShow(false);
                }

                @Override
                public void c(String s) {
                    Log.d("AppActivity", "VungleManager playInterstitialAd onAdClick: "+s);
                    isClickInterstitialAd = true;
                }

                @Override
                public void d(String s) {
                    Log.d("AppActivity", "VungleManager playInterstitialAd onAdRewarded: "+s);
                }

                @Override
                public void e(String s) {
                    Log.d("AppActivity", "VungleManager playInterstitialAd onAdLeftApplication: "+s);

                }

                @Override
                public void f(String s) {
                    Log.d("AppActivity", "VungleManager playInterstitialAd onAdViewed: "+s);

                }
            });
            return true;
        }
        else {
            return false;
        }
    }

    public boolean showBannerAd() {
        isShowBannerAd = true;
        if (vungleBanner == null) {
            if (e_2.a(bannerAdId, AdConfig.AdSize.BANNER)) {
                vungleBanner = e_2.a(bannerAdId, AdConfig.AdSize.BANNER, new p() {
                    @Override
                    public void a(String s, boolean b, boolean b1) {
                    }

                    @Override
                    public void a(String s) {
                        Log.d("AppActivity", "VungleManager showBannerAd onAdStart: "+s);
                        if (isShowBannerAd) {
                            showBannerAd();
                        }
                        else {
                            hideBannerAd();
                        }
                    }

                    @Override
                    public void b(String s) {
                        Log.d("AppActivity", "VungleManager showBannerAd onAdEnd: "+s);
                    }

                    @Override
                    public void a(String s, a e) {
                        Log.d("AppActivity", "VungleManager showBannerAd onError: "+s);
                    }

                    @Override
                    public void c(String s) {
                        Log.d("AppActivity", "VungleManager showBannerAd onAdClick: "+s);
                        bannerAdClick();
                    }

                    @Override
                    public void d(String s) {
                        Log.d("AppActivity", "VungleManager showBannerAd onAdRewarded: "+s);
                    }

                    @Override
                    public void e(String s) {
                        Log.d("AppActivity", "VungleManager showBannerAd onAdLeftApplication: "+s);
                    }

                    @Override
                    public void f(String s) {
                        Log.d("AppActivity", "VungleManager showBannerAd onAdViewed: "+s);
                    }
                });
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.WRAP_CONTENT,
                        FrameLayout.LayoutParams.WRAP_CONTENT,
                        Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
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

    public void hideBannerAd() {
        isShowBannerAd = false;
        if (vungleBanner != null) {
            vungleBanner.setAdVisibility(false);
        }
    }

    public boolean getVideoAdEnable() {
        return isLoadedVideoAd;
    }

    public boolean getInterstitialAdEnable() {
        return isLoadedInterstitialAd;
    }

    public boolean getBannerAdEnable() {
        return isLoadedBannerAd;
    }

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

    private void videoAdRewards(final boolean rewards) {
        // 调用到JavaScript方法
        ((Cocos2dxActivity) AppActivity.getContext()).runOnGLThread(new Runnable() {
            @Override
            public void run() {
                Cocos2dxJavascriptJavaBridge.evalString("window.vungle.videoAdRewards("+rewards+")");
            }
        });
    }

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

    private void interstitialAdClick() {
        // 调用到JavaScript方法
        ((Cocos2dxActivity) AppActivity.getContext()).runOnGLThread(new Runnable() {
            @Override
            public void run() {
                Cocos2dxJavascriptJavaBridge.evalString("window.vungle.interstitialAdClick()");
            }
        });
    }

    private void bannerAdClick() {
        // 调用到JavaScript方法
        ((Cocos2dxActivity) AppActivity.getContext()).runOnGLThread(new Runnable() {
            @Override
            public void run() {
                Cocos2dxJavascriptJavaBridge.evalString("window.vungle.bannerAdClick()");
            }
        });
    }

    private void init() {
        isBeingInit = true;
        Vungle.init(appId, appActivity.getApplicationContext(), new k() {
            @Override
            public void a() {
                Log.d("AppActivity", "VungleManager init onSuccess");
                isBeingInit = false;

                // 加载广告
                if (needLoadVideoAd) {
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
            public void a(a e) {
                Log.d("AppActivity", "VungleManager init onError: "+e.getLocalizedMessage());
                isBeingInit = false;
            }

            @Override
            public void a(String s) {
                Log.d("AppActivity", "VungleManager init onAutoCacheAdAvailable："+s);
            }
        });
    }
}
