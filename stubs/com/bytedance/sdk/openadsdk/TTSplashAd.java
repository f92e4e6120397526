/*
 * Stand-in for the ad network's Android SDK (an ad service, not rebuilt here): only the members
 * this project calls, written from its callers.
 */
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

/**
 * A splash ad: once its listener is set it is shown, and its time is over SHOW_TIME ms later
 * unless the viewer skips or clicks the splash on show (onShow) first.
 */
public class TTSplashAd {
    static final int SHOW_TIME = 3000;
    public static TTSplashAd onShow;
    private final View view;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private AdInteractionListener listener;
    private final Runnable timeOver = () -> {
        onShow = null;
        listener.onAdTimeOver();
    };

    public interface AdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onAdSkip();

        void onAdTimeOver();
    }

    TTSplashAd(Context context) {
        view = new View(context);
    }

    public View getSplashView() {
        return view;
    }

    /**
     * Shows at once when the listener is set, even if the view is never attached; the real SDK
     * calls onAdShow when the splash view is displayed.
     */
    public void setSplashInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
        onShow = this;
        listener.onAdShow(view, 0);
        handler.postDelayed(timeOver, SHOW_TIME);
    }

    public void skip() {
        handler.removeCallbacks(timeOver);
        onShow = null;
        listener.onAdSkip();
    }

    public void click() {
        handler.removeCallbacks(timeOver);
        listener.onAdClicked(view, 0);
    }
}
