/*
 * Stand-in for the ad network's Android SDK (an ad service, not rebuilt here): only the members
 * this project calls, written from its callers.
 */
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads answer on the main looper loadTime ms later (a test raises it for a slow network): onError
 * when the SDK was not started with an app id or the slot has no code id, else the ad.
 */
public class TTAdNative {
    public static int loadTime = 500;
    private final TTAdManager manager;
    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public interface LoadListener {
        void onError(int code, String message);
    }

    public interface FullScreenVideoAdListener extends LoadListener {
        void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad);

        void onFullScreenVideoCached();
    }

    public interface RewardVideoAdListener extends LoadListener {
        void onRewardVideoAdLoad(TTRewardVideoAd ad);

        void onRewardVideoCached();
    }

    public interface SplashAdListener extends LoadListener {
        void onTimeout();

        void onSplashAdLoad(TTSplashAd ad);
    }

    public interface NativeExpressAdListener extends LoadListener {
        void onNativeExpressAdLoad(List<TTNativeExpressAd> ads);
    }

    TTAdNative(TTAdManager manager, Context context) {
        this.manager = manager;
        this.context = context;
    }

    public void loadFullScreenVideoAd(AdSlot slot, FullScreenVideoAdListener listener) {
        // onFullScreenVideoCached follows the load at once; the real SDK calls it only after the
        // video has been downloaded.
        answer(slot, listener, () -> {
            listener.onFullScreenVideoAdLoad(new TTFullScreenVideoAd());
            listener.onFullScreenVideoCached();
        });
    }

    public void loadRewardVideoAd(AdSlot slot, RewardVideoAdListener listener) {
        answer(slot, listener, () -> {
            listener.onRewardVideoAdLoad(new TTRewardVideoAd());
            listener.onRewardVideoCached();
        });
    }

    /**
     * timeout is ignored, so onTimeout never comes; the real SDK calls it when no splash loads
     * within timeout ms.
     */
    public void loadSplashAd(AdSlot slot, SplashAdListener listener, int timeout) {
        answer(slot, listener, () -> listener.onSplashAdLoad(new TTSplashAd(context)));
    }

    public void loadBannerExpressAd(AdSlot slot, NativeExpressAdListener listener) {
        answer(slot, listener, () -> listener.onNativeExpressAdLoad(expressAds(slot)));
    }

    public void loadInteractionExpressAd(AdSlot slot, NativeExpressAdListener listener) {
        answer(slot, listener, () -> listener.onNativeExpressAdLoad(expressAds(slot)));
    }

    private List<TTNativeExpressAd> expressAds(AdSlot slot) {
        List<TTNativeExpressAd> ads = new ArrayList<>();
        for (int i = 0; i < slot.adCount; i++) {
            ads.add(new TTNativeExpressAd(context, slot.expressWidth, slot.expressHeight));
        }
        return ads;
    }

    private void answer(AdSlot slot, LoadListener listener, Runnable load) {
        String error = manager.appId == null || manager.appId.isEmpty() ? "sdk not started with an app id"
                : slot.codeId == null || slot.codeId.isEmpty() ? "empty code id" : null;
        handler.postDelayed(() -> {
            if (error == null) {
                load.run();
            } else {
                listener.onError(40000, error);
            }
        }, loadTime);
    }
}
