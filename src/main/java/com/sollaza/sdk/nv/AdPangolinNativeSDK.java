/*
 * Owns one banner object and one interstitial object, and routes show, hide and flag calls to
 * them. initSDK requests permissions right away. After a fixed delay it reads the ad IDs and
 * sizes, creates both objects and schedules the first banner load. Until that delayed setup has
 * run, or if the interstitial ID is too short, both objects stay null and every call does nothing
 * or returns false. Splash and video calls are stubs.
 */
package com.sollaza.sdk.nv;

import android.os.Handler;
import android.util.Log;

import com.sollaza.adsdk.ASCAdManager;
import com.sollaza.adsdk.control.AdControl;
import com.sollaza.sdk.SDKParams;
import com.sollaza.sdk.config.TTAdManagerHolder;

public class AdPangolinNativeSDK {
    private static AdPangolinNativeSDK instance;

    private NativeBanner native_banner;
    private NativeIntersModel native_inters;

    /**
     * These stay empty until parseSDKParams runs in the delayed task, so the second log line in
     * initSDK prints empty IDs on the first init.
     */
    private String nativeId_banner="";
    private String nativeId_inters="";

    private int width=600;
    private int height=600;

    /**
     * Created lazily on the first call, with no locking.
     */
    public static AdPangolinNativeSDK getInstance(){
        if(instance==null){
            instance=new AdPangolinNativeSDK();
        }
        return instance;
    }

    /**
     * Replaces the 600 defaults with whatever getInt returns for the width and height keys. Both
     * IDs can be null if the keys are absent, and initAdDelay checks for that.
     */
    private void parseSDKParams(SDKParams params)
    {

        nativeId_banner=params.getString("PANGOLIN_AD_NATIVE_BANNER");
        nativeId_inters=params.getString("PANGOLIN_AD_NATIVE_INTERS");
        width = params.getInt("PANGOLIN_AD_NATIVE_WIDTH");
        height = params.getInt("PANGOLIN_AD_NATIVE_HEIGHT");

    }

    /**
     * The delay is in seconds, and initSDK multiplies it by 1000 for postDelayed.
     */
    private int _delayTime=3;
    public void initSDK(final SDKParams params)
    {

        Log.d("ASCSDK", "initSDK ================= pangolin native");
        Log.d("ASCSDK", "init ad with param ======= b = " + nativeId_banner + " ==== i = " + nativeId_inters);

        TTAdManagerHolder.get().requestPermissionIfNecessary(ASCAdManager.getInstance().getContext());
        // new Handler() binds to the calling thread's Looper, so initSDK must be called on a
        // thread that has one. Parameters are parsed 3 × 1000 = 3000 ms later, not at call time.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                parseSDKParams(params);
                initAdDelay();
            }
        }, _delayTime*1000);
    }

    public void initAdDelay()
    {
        Log.d("ASCSDK", "initAdDelay ================= initAdDelay 1s");

        // The interstitial ID gates both ads. An ID under four characters, for example an empty
        // one, creates neither object, so no banner is ever loaded either.
        if(nativeId_inters!=null&&nativeId_inters.length()>=4) {
            native_inters = new NativeIntersModel();
            native_banner = new NativeBanner();
            // The tag is only logged inside initNativeAd.
            int tag = AdControl.getInstance().getNativeIntersIndex();
            native_inters.initNativeAd(tag,nativeId_inters,width,height);
            // The banner load waits another 2000 ms, so the first banner request happens about 5 s
            // after initSDK.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    loadNativeAdBanner();
                }
            }, 2000);

        }
    }

    public void loadNativeAdBanner()
    {
        int tag = AdControl.getInstance().getNativeBannerIndex();
        if(native_banner!=null){
            // Each init adds another layout to the activity and restarts the refresh timer. It is
            // skipped while banners are disabled or hidden.
            if(AdControl.getInstance().getNativeBannerEnable() && !AdControl.getInstance().isBannerHide()) {
                native_banner.init(tag,nativeId_banner);
            }
        }

    }

    public void showNativeBanner(){
        if(native_banner!=null){
            native_banner.showNativeBanner();
        }
    }

    public void hideNativeBanner(){
        if(native_banner!=null){
            native_banner.hideNativeBanner();
        }
    }

    public void setNativeBannerPos(float x, float y){
        if(native_banner!=null){
            native_banner.setNativeBannerPos(x, y);
        }
    }

    /**
     * Reloads with the stored ID. Calls made before setup are ignored.
     */
    public void loadNativeAdInters(){
        if(native_inters!=null)
            native_inters.loadNativeAd(nativeId_inters);
    }

    public void showNativeAdInters(){
        if(native_inters!=null)
            native_inters.showNativeAd();
    }

    public void hideNativeAdInters(){
        if(native_inters!=null)
            native_inters.hideNativeAd();
    }

    public boolean getNativeIntersFlag(){
        boolean flag=false;
        if(native_inters!=null){
            // When nothing is ready, a reload is posted to the UI thread. The flag read just after
            // still reflects the current state, so this call returns false, and a later call
            // returns true once the load has completed.
            if(!native_inters.getNativeFlag()){
                ASCAdManager.getInstance().getContext().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        loadNativeAdInters();
                    }
                });
            }
            flag=native_inters.getNativeFlag();
        }
        return flag;
    }

    /**
     * Splash and video ads are not implemented: the calls do nothing and the flags always read
     * false.
     */
    public void loadNativeAdSplash(){}
    public void showNativeAdSplash(){}
    public void hideNativeAdSplash(){}
    public boolean getNativeSplashFlag(){
        return false;
    }

    public void loadNativeAdVideo(){}
    public void showNativeAdVideo(){}
    public void hideNativeAdVideo(){}
    public boolean getNativeVideoFlag(){
        return false;
    }
}
