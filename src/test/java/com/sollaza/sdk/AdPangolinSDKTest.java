/*
 * Checks AdPangolinSDK's interstitial and video slots against the ad SDK stubs. Each test starts
 * afresh through Game.start and advances the main looper so the stub's 500 ms loads answer. It
 * then plays the viewer through TTFullScreenVideoAd.onShow and reads the reports from
 * ASCAdManager: type 2 is interstitial, 3 is video, and actions are 1 and 2.
 */
package com.sollaza.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.sollaza.adsdk.ASCAdManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class AdPangolinSDKTest {
	@Test
	public void intersShowsReportsAndLoadsTheNextAfterClose() throws Exception {
		Game.start();
		// One second covers the stub's 500 ms load.
		Game.idle(1);
		AdPangolinSDK sdk = AdPangolinSDK.getInstance();
		assertTrue(sdk.getIntersFlag());
		sdk.showInters();
		TTFullScreenVideoAd.onShow.click();
		TTFullScreenVideoAd.onShow.close();
		// One show and one click are counted for the interstitial, under keys "2_1" and "2_2".
		assertEquals(1, ASCAdManager.getInstance().getUserAdInfo(2, 1));
		assertEquals(1, ASCAdManager.getInstance().getUserAdInfo(2, 2));
		// After the close a new load must answer; three seconds of looper time leave room for it.
		Game.idle(3);
		assertTrue(sdk.getIntersFlag());
	}

	@Test
	public void intersLoadErrorIsRetriedAtMostTwice() throws Exception {
		// An empty interstitial id makes the stub answer each load with onError. After 30 s only
		// three fetchInters log lines may exist: the first load and two retries.
		Game.start("PANGOLIN_AD_INTERSVIDEO=");
		Game.idle(30);
		assertEquals(3, ShadowLog.getLogsForTag("ASCSDK").stream()
				.filter(log -> log.msg.startsWith("fetchInters")).count());
	}

	@Test
	public void completedVideoGivesTheReward() throws Exception {
		Game.start();
		Game.idle(1);
		AdPangolinSDK sdk = AdPangolinSDK.getInstance();
		assertTrue(sdk.getVideoFlag());
		sdk.showVideo();
		TTFullScreenVideoAd.onShow.click();
		TTFullScreenVideoAd.onShow.watchToEnd();
		TTFullScreenVideoAd.onShow.close();
		// The video was watched to the end, so the close callback carries true.
		assertEquals(Collections.singletonList("ad_video=true"), Game.closed);
		assertEquals(1, ASCAdManager.getInstance().getUserAdInfo(3, 1));
		assertEquals(1, ASCAdManager.getInstance().getUserAdInfo(3, 2));
		// The next video must be ready one second after the close.
		Game.idle(1);
		assertTrue(sdk.getVideoFlag());
	}

	@Test
	public void skippedVideoGivesNoReward() throws Exception {
		Game.start();
		Game.idle(1);
		AdPangolinSDK.getInstance().showVideo();
		// A skip with no completion closes with false.
		TTFullScreenVideoAd.onShow.skip();
		TTFullScreenVideoAd.onShow.close();
		assertEquals(Collections.singletonList("ad_video=false"), Game.closed);
	}

	@Test
	public void switchedOffSlotsShowNothing() throws Exception {
		Game.start("ad_inters=false", "ad_video=false");
		Game.idle(1);
		AdPangolinSDK sdk = AdPangolinSDK.getInstance();
		// Cleared so the null check below proves no video was shown.
		TTFullScreenVideoAd.onShow = null;
		sdk.showInters();
		sdk.showVideo();
		assertNull(TTFullScreenVideoAd.onShow);
		assertFalse(sdk.getIntersFlag());
		assertFalse(sdk.getVideoFlag());
	}
}
