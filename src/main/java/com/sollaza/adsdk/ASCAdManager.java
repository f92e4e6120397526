/*
 * Gives the ad code one way to reach the game and the settings. The activity and SDKParams are
 * read through ASCSDK on every call, so they are null until ASCSDK.init has run. Slot switches are
 * boolean settings. Show and click reports are counted in a map keyed by type and action. Each
 * close event goes to the one listener the game set. getInstance creates the single instance on
 * first use.
 */
package com.sollaza.adsdk;

import android.app.Activity;
import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import com.sollaza.sdk.ASCSDK;
import com.sollaza.sdk.SDKParams;

import java.util.HashMap;
import java.util.Map;

/**
 * What the ad parts ask of the framework: the game's activity, the settings and their slot
 * switches, the reports of shows and clicks, and the close callback to the game.
 */
public class ASCAdManager {
	private static ASCAdManager instance = null;
	private final Map<String, Integer> userAdInfo = new HashMap<>();
	private AdCloseListener adCloseListener;

	/**
	 * Set by the game: tells which ad closed and its flag (video completed, splash clicked).
	 */
	public interface AdCloseListener {
		void onAdClose(String key, boolean flag);
	}

	public static ASCAdManager getInstance() {
		if (instance == null) {
			instance = new ASCAdManager();
		}
		return instance;
	}

	/**
	 * Null until ASCSDK.init has stored the activity; getApplication then throws
	 * NullPointerException.
	 */
	public Activity getContext() {
		return ASCSDK.getInstance().getContext();
	}

	public Application getApplication() {
		return getContext().getApplication();
	}

	public SDKParams getSDKParams() {
		return ASCSDK.getInstance().getSDKParams();
	}

	// 广告位开关 (ad_inters, ad_video, ad_splash ...)
	public boolean getAdInfoMsg(String key) {
		// A missing key reads false, since Boolean.parseBoolean(null) is false; only "true", in
		// any case, switches a slot on.
		return getSDKParams().getBoolean(key);
	}

	public boolean getAdInfoMsg(String key, boolean flag) {
		// With flag false the settings are not read at all.
		return flag && getAdInfoMsg(key);
	}

	/**
	 * Counts a report: type 2 interstitial, 3 video, 4 splash; action 1 show or completion, 2 click.
	 */
	public void setUserAdInfo(int type, int action) {
		// The key is "type_action": two interstitial shows, setUserAdInfo(2, 1) twice, leave "2_1"
		// at 2.
		userAdInfo.merge(type + "_" + action, 1, Integer::sum);
	}

	public int getUserAdInfo(int type, int action) {
		// A pair never reported gives 0.
		return userAdInfo.getOrDefault(type + "_" + action, 0);
	}

	public void setAdCloseListener(AdCloseListener listener) {
		adCloseListener = listener;
	}

	/**
	 * With no listener set, the close is dropped.
	 */
	public void setCallbackForAdClose(String key, boolean flag) {
		if (adCloseListener != null) {
			adCloseListener.onAdClose(key, flag);
		}
	}

	public void runOnMainThread(Runnable runnable) {
		new Handler(Looper.getMainLooper()).post(runnable);
	}
}
