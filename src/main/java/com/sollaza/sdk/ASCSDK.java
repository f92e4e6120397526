/*
 * Starts the SDK from the game's activity. init(Activity) reads ascsdk.properties from the assets
 * and passes it on. init(Activity, SDKParams) stores the activity and settings, starts
 * AdPangolinSDK and gives ASCAdPlatform an AdPangolinNative for that activity.
 */
package com.sollaza.sdk;

import android.app.Activity;

import com.sollaza.adsdk.platform.ASCAdPlatform;
import com.sollaza.sdk.log.Log;
import com.sollaza.sdk.nv.AdPangolinNative;

import java.io.IOException;

/**
 * The start: the game's activity calls init, which reads the settings from the app's assets and
 * sets every ad part going.
 */
public class ASCSDK {
	private static ASCSDK instance = null;
	private Activity context;
	private SDKParams params;

	public static ASCSDK getInstance() {
		if (instance == null) {
			instance = new ASCSDK();
		}
		return instance;
	}

	// 读取 assets/ascsdk.properties 并初始化
	public void init(Activity activity) {
		SDKParams params = new SDKParams();
		try {
			params.load(activity.getAssets().open("ascsdk.properties"));
		} catch (IOException e) {
			// A missing or unreadable file only prints the trace; the start goes on with the keys
			// read so far, perhaps none, and then every switch reads false.
			e.printStackTrace();
		}
		init(activity, params);
	}

	/**
	 * Must run on the main thread: the ad parts post their delayed work to its looper.
	 */
	public void init(Activity activity, SDKParams params) {
		Log.d("ASCSDK", "init ================= ");
		// Stored before the ad parts start, since ASCAdManager and TTAdManagerHolder read the
		// activity and settings from these fields.
		this.context = activity;
		this.params = params;
		AdPangolinSDK.getInstance().initAppSDK();
		AdPangolinSDK.getInstance().initSDK(params);
		ASCAdPlatform.getInstance().init(new AdPangolinNative(activity));
	}

	public Activity getContext() {
		return context;
	}

	public SDKParams getSDKParams() {
		return params;
	}
}
