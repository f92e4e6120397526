/*
 * Stand-in for the ad network's Android SDK (an ad service, not rebuilt here): only the members
 * this project calls, written from its callers.
 */
package com.bytedance.sdk.openadsdk;

/**
 * Declares no methods here, while the real dislike interface can show its dislike dialog.
 */
public interface TTAdDislike {

    interface DislikeInteractionCallback {
        void onSelected(int position, String value);

        void onCancel();
    }
}
