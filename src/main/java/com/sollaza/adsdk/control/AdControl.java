/*
 * Holds the banner's shown-or-hidden state, which ASCAdPlatform sets on every show and hide and
 * which is true until then, and reads the ad_native_banner switch from the settings.
 */
package com.sollaza.adsdk.control;

import com.sollaza.adsdk.ASCAdManager;

/**
 * The banner's show state, and the native banner switch from the settings.
 */
public class AdControl {
	private static AdControl instance = null;
	private boolean bannerShow = true;

	public static AdControl getInstance() {
		if (instance == null) {
			instance = new AdControl();
		}
		return instance;
	}

	public boolean getNativeBannerEnable() {
		// False when the key is missing from the settings.
		return ASCAdManager.getInstance().getAdInfoMsg("ad_native_banner");
	}

	public boolean isBannerShow() {
		return bannerShow;
	}

	public void setBannerShow(boolean show) {
		bannerShow = show;
	}

	public boolean isBannerHide() {
		return !bannerShow;
	}

	public int getNativeBannerIndex() {
		return 0;
	}

	public int getNativeIntersIndex() {
		return 0;
	}
}
