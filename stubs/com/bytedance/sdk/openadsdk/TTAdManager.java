/*
 * Stand-in for the ad network's Android SDK (an ad service, not rebuilt here): only the members
 * this project calls, written from its callers.
 */
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTAdManager {
    String appId;

    /** Starts the SDK; loads fail until it was started with a non-empty app id. */
    public void init(Context context, String appId) {
        this.appId = appId;
    }

    public TTAdNative createAdNative(Context context) {
        return new TTAdNative(this, context);
    }

    /**
     * Does nothing here; the real SDK asks for the runtime permissions it uses.
     */
    public void requestPermissionIfNecessary(Context context) {
    }
}
