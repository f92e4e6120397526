/*
 * Keeps one ad SDK manager per process, made when the class loads. init must come after
 * ASCSDK.init, because the app id is read from the settings that ASCSDK stores.
 */
package com.sollaza.sdk.config;

import android.content.Context;

import com.sollaza.adsdk.ASCAdManager;
import com.bytedance.sdk.openadsdk.TTAdManager;

/**
 * Holds the ad SDK's manager; init starts it with PANGOLIN_AD_APPID from the settings.
 */
public class TTAdManagerHolder {
	private static final TTAdManager manager = new TTAdManager();

	public static TTAdManager get() {
		return manager;
	}

	public static void init(Context context) {
		manager.init(context, ASCAdManager.getInstance().getSDKParams().getString("PANGOLIN_AD_APPID"));
	}
}
