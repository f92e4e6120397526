/*
 * Adapts the native ad interface to one shared controller. The constructor initialises that
 * controller with the ad manager's SDK parameters. The banner, interstitial, splash and video
 * methods forward to it unchanged. Feed methods do nothing and report false, and isSupportMethod
 * lets callers check by name before calling.
 */
package com.sollaza.sdk.nv;

import android.app.Activity;

import com.sollaza.adsdk.ASCAdManager;
import com.sollaza.adsdk.IAdNative;
import com.sollaza.sdk.utils.Arrays;

public class AdPangolinNative implements IAdNative {
	/**
	 * These are the names isSupportMethod accepts. The load methods and setNativeBannerPos are not
	 * listed, so a lookup by name reports them unsupported even though they forward.
	 */
	private String[] supportedMethods=
	{
		"showNativeBanner",
		"hideNativeBanner",
		"getNativeBannerEnable",
		"showNativeAdInters",
		"hideNativeAdInters",
		"getNativeIntersFlag",
		"showNativeAdSplash",
		"hideNativeAdSplash",
		"getNativeSplashFlag",
		"showNativeAdVideo",
		"hideNativeAdVideo",
		"getNativeVideoFlag",
	};
	public AdPangolinNative(Activity context)
	{
		// Parameters come from the ad manager, not from the activity argument. Because the
		// controller is shared, each new adapter calls initSDK again on the same instance.
		AdPangolinNativeSDK.getInstance().initSDK(ASCAdManager.getInstance().getSDKParams());

	}


	public void loadNativeAdBanner() {AdPangolinNativeSDK.getInstance().loadNativeAdBanner();}
	public void showNativeBanner() { AdPangolinNativeSDK.getInstance().showNativeBanner();}
	public void hideNativeBanner() {AdPangolinNativeSDK.getInstance().hideNativeBanner(); }
	public void setNativeBannerPos(float x, float y) { AdPangolinNativeSDK.getInstance().setNativeBannerPos(x,y);}

	public void loadNativeAdInters() { AdPangolinNativeSDK.getInstance().loadNativeAdInters();}
	public void showNativeAdInters() {AdPangolinNativeSDK.getInstance().showNativeAdInters();}
	public void hideNativeAdInters() {AdPangolinNativeSDK.getInstance().hideNativeAdInters();}
	public boolean getNativeIntersFlag() {return AdPangolinNativeSDK.getInstance().getNativeIntersFlag();}

	public void loadNativeAdSplash() {AdPangolinNativeSDK.getInstance().loadNativeAdSplash();}
	public void showNativeAdSplash() {AdPangolinNativeSDK.getInstance().showNativeAdSplash();}
	public void hideNativeAdSplash() {AdPangolinNativeSDK.getInstance().hideNativeAdSplash();}
	public boolean getNativeSplashFlag() {return AdPangolinNativeSDK.getInstance().getNativeSplashFlag();}

	public void loadNativeAdVideo() {AdPangolinNativeSDK.getInstance().loadNativeAdVideo();}
	public void showNativeAdVideo() {
		AdPangolinNativeSDK.getInstance().showNativeAdVideo();
	}
	public void hideNativeAdVideo() {AdPangolinNativeSDK.getInstance().hideNativeAdVideo();}
	public boolean getNativeVideoFlag() {return AdPangolinNativeSDK.getInstance().getNativeVideoFlag();}
	/**
	 * Feed ads have no backing in the controller. These stubs do nothing, and getFeedFlag always
	 * reports false.
	 */
	public void loadFeed() {}
	public void showFeed(float x, float y) {}
	public void hideFeed() {}
	public boolean getFeedFlag() {return false;}

	/**
	 * Looks up the name in supportedMethods with the project's Arrays.contain. For example,
	 * "showNativeBanner" is found but "loadNativeAdBanner" is not.
	 */
	public boolean isSupportMethod(String name){
		return Arrays.contain(supportedMethods,name);
	}

}
