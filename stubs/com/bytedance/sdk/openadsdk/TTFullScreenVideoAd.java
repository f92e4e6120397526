/*
 * Stand-in for the ad network's Android SDK (an ad service, not rebuilt here): only the members
 * this project calls, written from its callers.
 */
package com.bytedance.sdk.openadsdk;

import android.app.Activity;

/**
 * A video ad. The real SDK takes the viewer's actions from its own screen; here click, skip,
 * watchToEnd and close act as the viewer on the video on show (onShow).
 */
public class TTFullScreenVideoAd {
    public static TTFullScreenVideoAd onShow;
    private FullScreenVideoAdInteractionListener listener;

    public interface FullScreenVideoAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onSkippedVideo();
    }

    public void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener listener) {
        this.listener = listener;
    }

    public void showFullScreenVideoAd(Activity activity) {
        onShow = this;
        listener.onAdShow();
    }

    public void click() {
        listener.onAdVideoBarClick();
    }

    public void skip() {
        listener.onSkippedVideo();
    }

    public void watchToEnd() {
        listener.onVideoComplete();
    }

    public void close() {
        onShow = null;
        listener.onAdClose();
    }
}
