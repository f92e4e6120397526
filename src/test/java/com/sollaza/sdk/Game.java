/*
 * Resets every singleton by reflection so no counters, listeners or loaded ads carry over between
 * tests, then starts the SDK on a new Robolectric activity. idle advances the paused main looper's
 * clock, which is what lets the stubs' delayed loads and timers fire.
 */
package com.sollaza.sdk;

import android.app.Activity;

import com.sollaza.adsdk.ASCAdManager;
import com.sollaza.adsdk.control.AdControl;
import com.sollaza.adsdk.platform.ASCAdPlatform;
import com.sollaza.sdk.nv.AdPangolinNativeSDK;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import java.io.StringReader;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Does the game's part in the tests: a fresh activity calls the start, with the settings file
 * changed by the given key=value lines; the close callbacks it gets are kept in closed.
 */
public class Game {
	public static final List<String> closed = new ArrayList<>();

	public static Activity start(String... changes) throws Exception {
		for (Class<?> singleton : new Class<?>[] {ASCSDK.class, ASCAdManager.class, AdControl.class,
				ASCAdPlatform.class, AdPangolinSDK.class, AdPangolinNativeSDK.class}) {
			// Each listed class must keep its instance in a static field named instance, or this
			// throws NoSuchFieldException.
			Field instance = singleton.getDeclaredField("instance");
			instance.setAccessible(true);
			instance.set(null, null);
		}
		Activity game = Robolectric.buildActivity(Activity.class).setup().get();
		if (changes.length == 0) {
			ASCSDK.getInstance().init(game);
		} else {
			SDKParams params = new SDKParams();
			params.load(game.getAssets().open("ascsdk.properties"));
			// Read after the file, so each given line replaces that key's value.
			params.load(new StringReader(String.join("\n", changes)));
			ASCSDK.getInstance().init(game, params);
		}
		closed.clear();
		// Each close is recorded as key=flag, for example "ad_video=true".
		ASCAdManager.getInstance().setAdCloseListener((key, flag) -> closed.add(key + "=" + flag));
		return game;
	}

	public static void idle(int seconds) {
		ShadowLooper.idleMainLooper(seconds, TimeUnit.SECONDS);
	}
}
