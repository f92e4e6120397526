/*
 * Checks the splash screen. After a second of looper time the game activity has asked for
 * PangolinSplashActivity, which launchSplash builds from that same intent. The splash stub then
 * loads in 500 ms and runs out 3000 ms after it is shown, unless it is skipped.
 */
package com.sollaza.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.sollaza.adsdk.ASCAdManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class PangolinSplashActivityTest {

	private static PangolinSplashActivity launchSplash(Activity game) {
		Game.idle(1);
		return Robolectric.buildActivity(PangolinSplashActivity.class, shadowOf(game).getNextStartedActivity()).setup().get();
	}

	@Test
	public void splashShowsReportsAndClosesOnSkip() throws Exception {
		PangolinSplashActivity splash = launchSplash(Game.start());
		// Lets the 500 ms load answer so the splash view is in splash_container.
		Game.idle(1);
		FrameLayout container = splash.findViewById(splash.getResources().getIdentifier("splash_container", "id", splash.getPackageName()));
		assertEquals(1, container.getChildCount());
		TTSplashAd.onShow.click();
		TTSplashAd.onShow.skip();
		// Splash reports are type 4: one show and one click.
		assertEquals(1, ASCAdManager.getInstance().getUserAdInfo(4, 1));
		assertEquals(1, ASCAdManager.getInstance().getUserAdInfo(4, 2));
		// After the click and the skip the close carries true, and the activity finishes.
		assertEquals(Collections.singletonList("ad_splash=true"), Game.closed);
		assertTrue(splash.isFinishing());
	}

	@Test
	public void splashLoadErrorClosesAtOnce() throws Exception {
		PangolinSplashActivity splash = launchSplash(Game.start("PANGOLIN_AD_SPLASH="));
		Game.idle(1);
		assertEquals(Collections.singletonList("ad_splash=false"), Game.closed);
		assertTrue(splash.isFinishing());
	}

	@Test
	public void loadAfterTheFallbackDoesNotCloseAgain() throws Exception {
		Activity game = Game.start();
		// With loads taking 2500 ms the splash closes with false first; the single entry after six
		// seconds shows that the late load does not close it a second time. loadTime is static, so
		// finally restores 500 for the other tests.
		TTAdNative.loadTime = 2500;
		try {
			PangolinSplashActivity splash = launchSplash(game);
			Game.idle(6);
			assertEquals(Collections.singletonList("ad_splash=false"), Game.closed);
			assertTrue(splash.isFinishing());
		} finally {
			TTAdNative.loadTime = 500;
		}
	}

	@Test
	public void noSplashWhenOpenFlagIsOff() throws Exception {
		// With OPEN_FLAG false no activity is started within two seconds.
		Activity game = Game.start("OPEN_FLAG=false");
		Game.idle(2);
		assertNull(shadowOf(game).getNextStartedActivity());
	}
}
