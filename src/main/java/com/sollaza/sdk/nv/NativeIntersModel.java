/*
 * Loads and shows one interstitial express ad from the openadsdk library at a time. initNativeAd
 * stores the size and ID, creates the loader and starts the first load. isLoadReady records
 * whether a loaded ad is waiting, and getNativeFlag exposes it. showNativeAd renders the held ad
 * and opens it once rendering succeeds, and a dismiss clears the flag and loads the next ad. In
 * landscape, showing hides the platform banner and hideNativeAd brings it back, with
 * isCanHideBanner tracking whether this object did the hiding.
 */
package com.sollaza.sdk.nv;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.util.Log;
import android.view.View;

import com.sollaza.adsdk.ASCAdManager;
import com.sollaza.adsdk.control.AdControl;
import com.sollaza.adsdk.platform.ASCAdPlatform;
import com.sollaza.sdk.config.TTAdManagerHolder;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import java.util.List;

public class NativeIntersModel {
    private final String TAG="ASCSDK_NATIVE";

    /**
     * True from a successful load until a dismiss or a render failure. Callers poll it through
     * getNativeFlag before calling showNativeAd.
     */
    private boolean isLoadReady=false;
    private TTNativeExpressAd adItem;

    private String native_id="0";
    /**
     * Captured once in initNativeAd, so a later rotation is not seen by the landscape banner
     * methods.
     */
    private int ori;

    /**
     * Set only when this object hid the banner, so that setBannerShowForLandscape restores only
     * that banner.
     */
    private boolean isCanHideBanner=false;
    private int width=600;
    private int height=600;

    private Activity _activity;
    private TTAdNative mTTAdNative;

    public NativeIntersModel(){}

    public void initNativeAd(int tag, String NativeId,int wd,int hg){
        Log.d(TAG,"initNativeAd ================= NativeId === "+ NativeId+"  activity_native_"+tag);
        width = wd;
        height = hg;
        mTTAdNative = TTAdManagerHolder.get().createAdNative(ASCAdManager.getInstance().getContext());
        native_id = NativeId;
        _activity=ASCAdManager.getInstance().getContext();

        TTAdManagerHolder.get().requestPermissionIfNecessary(_activity);

        // The load is asynchronous and starts before ori is set. That order works because ori is
        // read only when an ad is shown or hidden.
        loadNativeAd(NativeId);

        ori = ASCAdManager.getInstance().getContext().getResources().getConfiguration().orientation;
        Log.d(TAG,"initNativeAd ================= tag === "+tag);
    }

    public void loadNativeAd(final String NativeId){
        // The express size converts pixels to dp, while the image size uses raw pixels. With the
        // 600 × 600 defaults at density 2.0, the express view asks for 300 × 300 dp.
        AdSlot adSlot = new AdSlot.Builder().setCodeId(NativeId).setSupportDeepLink(true).setAdCount(1)
                .setExpressViewAcceptedSize(px2dip(_activity, width), px2dip(_activity, height))
                .setImageAcceptedSize(width, height).build();

        mTTAdNative.loadInteractionExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                isLoadReady = false;
                Log.d("ASCSDK_NATIVE_INTERS","onAdError ================= load error : "+code+", "+message);
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                if (ads == null || ads.size() <= 0) {
                    isLoadReady = false;
                    Log.d("ASCSDK_NATIVE_INTERS", "load fail");
                    return;
                }
                // Only the first ad is kept, since one was requested. The one it replaces is
                // released.
                if (adItem != null) {
                    adItem.destroy();
                }
                adItem = ads.get(0);
                isLoadReady = true;
                Log.d("ASCSDK_NATIVE_INTERS", "load suc");
            }
        });
    }

    /**
     * Does not check isLoadReady and does nothing until an ad has loaded. The ad is opened from
     * onRenderSuccess, not directly here.
     */
    public void showNativeAd(){
        Log.d("ASCSDK_NATIVE_INTERS", "================ showNativeAd");
        if (adItem != null) {
            adItem.setExpressInteractionListener(new TTNativeExpressAd.AdInteractionListener() {
                @Override
                public void onAdDismiss() {
                    Log.d("ASCSDK_NATIVE_INTERS", "广告关闭");
                    isLoadReady = false;
                    // Dismiss is the only place this class starts a new load on its own. The
                    // controller's getNativeIntersFlag is the other trigger.
                    loadNativeAd(native_id);
                }

                @Override
                public void onAdClicked(View view, int type) {
                    Log.d("ASCSDK_NATIVE_INTERS", "广告被点击");
                }

                @Override
                public void onAdShow(View view, int type) {
                    Log.d("ASCSDK_NATIVE_INTERS", "广告展示");
                }

                @Override
                public void onRenderFail(View view, String msg, int code) {
                    Log.d("ASCSDK_NATIVE_INTERS", msg + " code:" + code);
                    isLoadReady = false;
                }

                @Override
                public void onRenderSuccess(View view, float width, float height) {
                    //返回view的宽高 单位 dp
                    Log.d("ASCSDK_NATIVE_INTERS", "渲染成功");
                    // The ad opens over _activity only after rendering finishes.
                    adItem.showInteractionExpressAd(_activity);
                    // The banner is hidden after the ad appears. A dismiss does not restore it;
                    // only hideNativeAd does.
                    setBannerHideForLandscape();
                }
            });
            adItem.render();
        }
    }

    public void hideNativeAd(){
        setBannerShowForLandscape();
    }

    public boolean getNativeFlag(){
        Log.d(TAG, "getNativeFlag ================= getNativeFlag = "+isLoadReady);
        return isLoadReady;
    }

    public void setBannerHideForLandscape(){
        // Skipped if the banner is already hidden elsewhere. isCanHideBanner then stays false, and
        // a later hideNativeAd will not show a banner this object never hid.
        if(!AdControl.getInstance().isBannerHide()) {
            if (ori == Configuration.ORIENTATION_LANDSCAPE) {
                ASCAdPlatform.getInstance().hideBanner();
                isCanHideBanner = true;
            }
        }
    }

    public void setBannerShowForLandscape(){
        if(isCanHideBanner){
            if (ori == Configuration.ORIENTATION_LANDSCAPE){
                ASCAdPlatform.getInstance().showBanner();
                isCanHideBanner = false;
            }
        }
    }

    /**
     * Uses the same rounding as the banner class: px / density + 0.5, truncated.
     */
    public static int px2dip(Context context, float pxValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }
}
