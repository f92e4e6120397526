/*
 * Checks the native banner and native interstitial with the express-ad stub, whose views are plain
 * views that carry their ad as tag. The banner slot is found by the name app_layout_banner, and
 * its parent is the overlay whose visibility is checked; a null slot means no overlay was added.
 * The tests wait six seconds after Game.start for the loads.
 */
package com.sollaza.sdk.nv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.sollaza.adsdk.control.AdControl;
import com.sollaza.adsdk.platform.ASCAdPlatform;
import com.sollaza.sdk.Game;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class NativeTest {

	private static FrameLayout bannerSlot(Activity game) {
		return game.findViewById(game.getResources().getIdentifier("app_layout_banner", "id", game.getPackageName()));
	}

	@Test
	public void bannerIsRenderedInTheOverlayAndFollowsThePlatform() throws Exception {
		FrameLayout slot = bannerSlot(startAndWait());
		View overlay = (View) slot.getParent();
		assertEquals(1, slot.getChildCount());
		// Platform hide and show set the overlay to GONE and to VISIBLE.
		ASCAdPlatform.getInstance().hideBanner();
		assertEquals(View.GONE, overlay.getVisibility());
		ASCAdPlatform.getInstance().showBanner();
		assertEquals(View.VISIBLE, overlay.getVisibility());
	}

	@Test
	public void dislikeEmptiesTheSlotUntilShowBanner() throws Exception {
		FrameLayout slot = bannerSlot(startAndWait());
		View overlay = (View) slot.getParent();
		((TTNativeExpressAd) slot.getChildAt(0).getTag()).dislike(0, "not interested");
		assertEquals(0, slot.getChildCount());
		// After a dislike, the SDK's own hide and show leave the overlay hidden; only
		// ASCAdPlatform.showBanner makes it visible again.
		AdPangolinNativeSDK.getInstance().hideNativeBanner();
		AdPangolinNativeSDK.getInstance().showNativeBanner();
		assertEquals(View.GONE, overlay.getVisibility());
		ASCAdPlatform.getInstance().showBanner();
		assertEquals(View.VISIBLE, overlay.getVisibility());
	}

	@Test
	public void noOverlayWithShortIntersIdOrBannerSwitchedOff() throws Exception {
		// A short native interstitial id gives neither a banner overlay nor a ready native
		// interstitial.
		Activity game = Game.start("PANGOLIN_AD_NATIVE_INTERS=abc");
		Game.idle(6);
		assertNull(bannerSlot(game));
		assertFalse(AdPangolinNativeSDK.getInstance().getNativeIntersFlag());
		// Game.start resets the singletons, so this second start is independent of the first.
		game = Game.start("ad_native_banner=false");
		Game.idle(6);
		assertNull(bannerSlot(game));
	}

	@Test
	public void nativeIntersShowsAndLoadsTheNextOnDismiss() throws Exception {
		startAndWait();
		AdPangolinNativeSDK nativeSdk = AdPangolinNativeSDK.getInstance();
		assertTrue(nativeSdk.getNativeIntersFlag());
		nativeSdk.showNativeAdInters();
		// In the default portrait setup the banner state stays shown.
		assertTrue(AdControl.getInstance().isBannerShow());
		TTNativeExpressAd.onShow.dismiss();
		// Dismissed, so not ready; one second later the next one has loaded.
		assertFalse(nativeSdk.getNativeIntersFlag());
		Game.idle(1);
		assertTrue(nativeSdk.getNativeIntersFlag());
	}

	@Test
	@Config(qualifiers = "land")
	public void nativeIntersHidesTheBannerInLandscapeUntilHidden() throws Exception {
		View overlay = (View) bannerSlot(startAndWait()).getParent();
		AdPangolinNativeSDK.getInstance().showNativeAdInters();
		// In landscape the overlay hides while the native interstitial shows, and returns when it
		// is hidden.
		assertEquals(View.GONE, overlay.getVisibility());
		AdPangolinNativeSDK.getInstance().hideNativeAdInters();
		assertEquals(View.VISIBLE, overlay.getVisibility());
	}

	private static Activity startAndWait() throws Exception {
		Activity game = Game.start();
		Game.idle(6);
		return game;
	}
}
