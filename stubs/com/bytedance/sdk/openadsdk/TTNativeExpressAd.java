/*
 * Stand-in for the ad network's Android SDK (an ad service, not rebuilt here): only the members
 * this project calls, written from its callers.
 */
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/**
 * An express ad: render() gives a plain View of the accepted size (dp). The viewer dismisses the
 * interaction ad on show (onShow), and picks a dislike reason on the ad whose view it sees (the
 * view's tag).
 */
public class TTNativeExpressAd {
    public static TTNativeExpressAd onShow;
    private final View view;
    private final float width;
    private final float height;
    private ExpressAdInteractionListener listener;
    private TTAdDislike.DislikeInteractionCallback dislikeCallback;

    public interface ExpressAdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onRenderFail(View view, String msg, int code);

        void onRenderSuccess(View view, float width, float height);
    }

    public interface AdInteractionListener extends ExpressAdInteractionListener {
        void onAdDismiss();
    }

    TTNativeExpressAd(Context context, float width, float height) {
        this.width = width;
        this.height = height;
        float density = context.getResources().getDisplayMetrics().density;
        view = new View(context);
        view.setLayoutParams(new ViewGroup.LayoutParams((int) (width * density), (int) (height * density)));
        view.setTag(this);
    }

    public void setExpressInteractionListener(ExpressAdInteractionListener listener) {
        this.listener = listener;
    }

    public void setDislikeCallback(Activity activity, TTAdDislike.DislikeInteractionCallback callback) {
        dislikeCallback = callback;
    }

    /**
     * Calls onRenderSuccess at once on the caller's thread; the real SDK renders first and answers
     * later, or with onRenderFail.
     */
    public void render() {
        listener.onRenderSuccess(view, width, height);
    }

    /**
     * onAdShow comes at once and no dialog is shown; the real SDK shows the interaction ad in its
     * own dialog.
     */
    public void showInteractionExpressAd(Activity activity) {
        onShow = this;
        listener.onAdShow(view, 0);
    }

    public void dismiss() {
        onShow = null;
        ((AdInteractionListener) listener).onAdDismiss();
    }

    public void destroy() {
        listener = null;
        dislikeCallback = null;
    }

    public void dislike(int position, String value) {
        dislikeCallback.onSelected(position, value);
    }
}
