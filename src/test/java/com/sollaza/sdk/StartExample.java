/*
 * A run to watch rather than a check: Robolectric's log goes to standard output and the game's
 * close listener prints, so the start, the loads and the splash can be followed.
 */
package com.sollaza.sdk;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.sollaza.adsdk.ASCAdManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * Example of the start, as the game does it: mvn -q test -Dtest=StartExample
 * (a plain mvn test skips it).
 */
@RunWith(RobolectricTestRunner.class)
public class StartExample {

	@Test
	public void start() {
		ShadowLog.stream = System.out;
		Activity game = Robolectric.buildActivity(Activity.class).setup().get();
		ASCAdManager.getInstance().setAdCloseListener((key, flag) -> System.out.println("game: " + key + " closed, " + flag));
		ASCSDK.getInstance().init(game);
		// Six seconds let the loads answer and the splash be asked for.
		Game.idle(6);
		// Android's part: start the splash activity that the SDK asked for.
		Robolectric.buildActivity(PangolinSplashActivity.class, shadowOf(game).getNextStartedActivity()).setup();
		// Four seconds cover the 500 ms splash load and its 3000 ms show, so the close prints.
		Game.idle(4);
	}
}
