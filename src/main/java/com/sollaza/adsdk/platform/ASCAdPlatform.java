/*
 * Forwards banner show and hide to the native adapter, recording the new state in AdControl before
 * each call; init must have run, as ASCSDK.init does it, or both calls throw NullPointerException.
 */
package com.sollaza.adsdk.platform;

import com.sollaza.adsdk.IAdNative;
import com.sollaza.adsdk.control.AdControl;

/**
 * Shows and hides the banner through the native adapter that ASCSDK.init hands in.
 */
public class ASCAdPlatform {
	private static ASCAdPlatform instance = null;
	private IAdNative adNative;

	public static ASCAdPlatform getInstance() {
		if (instance == null) {
			instance = new ASCAdPlatform();
		}
		return instance;
	}

	public void init(IAdNative adNative) {
		this.adNative = adNative;
	}

	public void showBanner() {
		AdControl.getInstance().setBannerShow(true);
		adNative.showNativeBanner();
	}

	public void hideBanner() {
		AdControl.getInstance().setBannerShow(false);
		adNative.hideNativeBanner();
	}
}
