/*
 * Declares the calls a native ad adapter answers: load, show and hide for banner, interstitial,
 * splash, video and feed, a boolean flag for the last four, and isSupportMethod, which is asked by
 * a method's name such as "showNativeBanner".
 */
package com.sollaza.adsdk;

/**
 * A native ad adapter, as the framework calls it.
 */
public interface IAdNative {
	void loadNativeAdBanner();
	void showNativeBanner();
	void hideNativeBanner();
	void setNativeBannerPos(float x, float y);

	void loadNativeAdInters();
	void showNativeAdInters();
	void hideNativeAdInters();
	boolean getNativeIntersFlag();

	void loadNativeAdSplash();
	void showNativeAdSplash();
	void hideNativeAdSplash();
	boolean getNativeSplashFlag();

	void loadNativeAdVideo();
	void showNativeAdVideo();
	void hideNativeAdVideo();
	boolean getNativeVideoFlag();

	void loadFeed();
	void showFeed(float x, float y);
	void hideFeed();
	boolean getFeedFlag();

	boolean isSupportMethod(String name);
}
