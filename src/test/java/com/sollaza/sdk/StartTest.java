/*
 * Checks the start with the assets' settings. After six seconds of looper time the interstitial,
 * the video and the native interstitial are ready, and the splash activity is asked for with its
 * id in the SplashId extra. The native logs carry their ids, and the banner view sits in
 * app_layout_banner.
 */
package com.sollaza.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.FrameLayout;

import com.sollaza.adsdk.IAdNative;
import com.sollaza.sdk.nv.AdPangolinNative;
import com.sollaza.sdk.nv.AdPangolinNativeSDK;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@Test
	public void startLoadsEverySlotWithTheSettingsIds() throws Exception {
		Activity game = Game.start();
		Game.idle(6);
		assertTrue(AdPangolinSDK.getInstance().getIntersFlag());
		assertTrue(AdPangolinSDK.getInstance().getVideoFlag());
		assertEquals("887331002", shadowOf(game).getNextStartedActivity().getStringExtra("SplashId"));
		assertTrue(AdPangolinNativeSDK.getInstance().getNativeIntersFlag());
		assertTrue(ShadowLog.getLogsForTag("ASCSDK_NATIVE").get(0).msg.contains("NativeId === 945122005"));
		assertTrue(ShadowLog.getLogsForTag("ASCSDK_NATIVE_BANNER").get(0).msg.contains("NativeId === 945122004"));
		FrameLayout banner = game.findViewById(game.getResources().getIdentifier("app_layout_banner", "id", game.getPackageName()));
		assertEquals(1, banner.getChildCount());
	}

	@Test
	public void methodQueries() throws Exception {
		Activity game = Game.start();
		IAdNative adapter = new AdPangolinNative(game);
		assertTrue(adapter.isSupportMethod("showNativeBanner"));
		// The adapter reports showNativeBanner as supported but not loadNativeAdBanner, and
		// EmptyUser supports neither.
		assertFalse(adapter.isSupportMethod("loadNativeAdBanner"));
		assertFalse(new EmptyUser(game).isSupportMethod("showNativeBanner"));
	}
}
