/*
 * Shows an express banner ad from the openadsdk library inside a full-screen overlay layout added
 * to the activity, and refreshes it every 20 s. init inflates the overlay by resource name, finds
 * the banner container, requests an ad and starts the timer. Each load runs on the main thread. A
 * successful load renders the ad, and the rendered view is placed in the container. The timer, the
 * load callbacks and the dislike callback share limit_cnt and the close flags to throttle reloads,
 * while show and hide only toggle the overlay's visibility.
 */
package com.sollaza.sdk.nv;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.sollaza.adsdk.ASCAdManager;
import com.sollaza.adsdk.control.AdControl;
import com.sollaza.sdk.config.TTAdManagerHolder;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class NativeBanner{
    private final String TAG="ASCSDK_NATIVE_BANNER";
    private Activity _activity;
    private FrameLayout mAppBannerAdView;
    private TTNativeExpressAd mTTAd;
    private View view;
    /**
     * Stays "0" until init stores the real ID, which the refresh timer then reuses.
     */
    private String native_id="0";

    /**
     * Set when the user dislikes the ad. While it is set, refresh ticks count up in
     * isCloseBannerCnt instead of loading.
     */
    private boolean isCloseBanner=false;
    private int isCloseBannerCnt=0;
    /**
     * Counts load errors, and each successful load resets it to 1. From 0, six failures in a row
     * stop the timer's reloads; after a success, five more failures do. Only a load started
     * outside the timer, such as another init, can reset it after that.
     */
    private int limit_cnt=0;

    private TTAdNative mTTAdNative;
    private Timer timer;

    public NativeBanner(){}

    /**
     * The tag is only logged. view and mAppBannerAdView are overwritten with the newest overlay's,
     * so later shows, hides and loads act on that overlay alone.
     */
    public void init(int tag, String NativeId){
        Log.d(TAG,"initNativeAd ================= NativeId === "+ NativeId + " tag = "+tag);
        mTTAdNative = TTAdManagerHolder.get().createAdNative(ASCAdManager.getInstance().getContext());
        native_id = NativeId;
        _activity=ASCAdManager.getInstance().getContext();
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        LayoutInflater inflater = LayoutInflater.from(_activity);
        // The host package must contain a layout named activity_native_banner and an id named
        // app_layout_banner, because getIdentifier returns 0 when a name is not found.
        view = inflater.inflate(_activity.getResources().getIdentifier("activity_native_banner", "layout", _activity.getPackageName()), null);
        // The overlay is added with MATCH_PARENT in both directions, on top of the activity's
        // existing content.
        _activity.addContentView(view, layoutParams);
        mAppBannerAdView=view.findViewById(_activity.getResources().getIdentifier("app_layout_banner", "id", _activity.getPackageName()));

        TTAdManagerHolder.get().requestPermissionIfNecessary(_activity);

        loadNativeBanner(NativeId);

        startRefreshTimer();
    }

    /**
     * Work is posted to the main thread because the refresh timer calls this from its own thread,
     * and the body touches views.
     */
    public void loadNativeBanner(final String NativeId){
        ASCAdManager.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                Log.d(TAG,"loadNativeBanner ================= loadNativeId : "+NativeId);
                mAppBannerAdView.removeAllViews();

                Resources res = _activity.getResources();
                DisplayMetrics dm = res.getDisplayMetrics();
                final int width = dm.widthPixels;
                final int height = dm.heightPixels;

                Log.d(TAG, "width = " + width + ",height = " + height);

                // Screen metrics are read on every load, so the requested width follows rotation.
                // For example, 1080 px at density 3.0 gives 1080 / 3 + 0.5 = 360.5, truncated to
                // 360 dp. The height is fixed at 60 dp.
                AdSlot adSlot = new AdSlot.Builder().setCodeId(NativeId).setSupportDeepLink(true).setAdCount(1)
                        .setExpressViewAcceptedSize(px2dip(_activity, width), 60)
                        .setImageAcceptedSize(600, 60).build();

                mTTAdNative.loadBannerExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
                    @Override
                    public void onError(int code, String message) {
                        Log.d(TAG,"onAdError ================= load error : "+code+", "+message);
                        mAppBannerAdView.removeAllViews();
                        limit_cnt++;
                    }

                    @Override
                    public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                        // An empty result leaves limit_cnt unchanged, so it neither counts as a
                        // failure nor resets the count.
                        if (ads == null || ads.size() == 0) {
                            return;
                        }
                        limit_cnt = 1;
                        mTTAd = ads.get(0);
                        // If banners are disabled or hidden, the loaded ad stays in mTTAd without
                        // being rendered.
                        if(AdControl.getInstance().getNativeBannerEnable() && !AdControl.getInstance().isBannerHide()) {
                            showNativeBannerByView();
                        }
                    }
                });
            }
        });
    }

    /**
     * Called from the load callback after mTTAd is set. Rendering is asynchronous: render() leads
     * to onRenderSuccess, which places the view.
     */
    public void showNativeBannerByView() {
        if (mTTAd != null) {
            mTTAd.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
                @Override
                public void onAdClicked(View view, int type) {
                    Log.d(TAG, "广告被点击");
                }

                @Override
                public void onAdShow(View view, int type) {
                    Log.d(TAG, "广告展示");
                }

                @Override
                public void onRenderFail(View view, String msg, int code) {
                    Log.d(TAG, msg + " code:" + code);
                }

                @Override
                public void onRenderSuccess(View view, float width, float height) {
                    //返回view的宽高 单位 dp
                    Log.d(TAG, "渲染成功");
                    // Clearing first keeps only the newest rendered ad in the container.
                    mAppBannerAdView.removeAllViews();
                    mAppBannerAdView.addView(view);
                }
            });
        }

        bindDislike(mTTAd, false);

        mTTAd.render();
    }

    private void bindDislike(TTNativeExpressAd ad, boolean customStyle) {
        ad.setDislikeCallback(_activity, new TTAdDislike.DislikeInteractionCallback() {
            @Override
            public void onSelected(int position, String value) {
                Log.d(TAG, "点击 " + value);
                //用户选择不喜欢原因后，移除广告展示
                mAppBannerAdView.removeAllViews();
                // Clears the manager's show flag, so showNativeBanner will not reveal the overlay.
                // It also pauses timer reloads through isCloseBanner.
                hideNativeBannerClose();
            }

            @Override
            public void onCancel() {
                Log.d(TAG, "点击取消 ");
            }
        });
    }

    /**
     * Only changes the overlay's visibility and never reloads. It depends on AdControl's show
     * flag, which the dislike handler clears.
     */
    public void showNativeBanner(){
        if(mAppBannerAdView!=null && AdControl.getInstance().isBannerShow())
        {
            view.setVisibility(View.VISIBLE);

            Log.d("ASCSDK", "showBanner ================= true");
        }else{
            // Before any init the container is null, so showing asks the controller to init. That
            // request is itself skipped while banners are disabled or hidden.
            if(mAppBannerAdView==null)
                AdPangolinNativeSDK.getInstance().loadNativeAdBanner();
            else
                Log.d(TAG, "showNativeBanner ================= not show");
        }
    }

    public void hideNativeBanner(){
        Log.d("ASCSDK", "hideBanner ================= true");
        // Hiding keeps the overlay in the hierarchy, and the timer keeps reloading into it.
        if(mAppBannerAdView!=null && view.getVisibility()==View.VISIBLE)
        {
            view.setVisibility(View.GONE);
        }
    }

    public void hideNativeBannerClose(){
        AdControl.getInstance().setBannerShow(false);
        isCloseBanner=true;
    }

    /**
     * The position is only logged. The overlay's placement comes from the layout.
     */
    public void setNativeBannerPos(float x, float y){
        Log.d("ASCSDK", "NativeAd ================= setNativePos x = "+x+" ,y = "+y);
    }

    public void startRefreshTimer(){
        //使用timer.scheduleAtFixedRate()创建计时器，启动计划任务
        int refreshPeriod = 20000;
        // The Timer runs the task on its own thread. loadNativeBanner posts its view work to the
        // main thread itself. A timer from an earlier init is cancelled first.
        if (timer != null) {
            timer.cancel();
        }
        timer = new Timer();
        TimerTask task = new TimerTask(){
            @Override
            public void run() {
                com.sollaza.sdk.log.Log.d(TAG, "startRefreshTimer ================= limit_cnt : "+limit_cnt);
                // After a dislike, ticks one and two only count, and tick three clears the flag
                // without loading. The fourth tick reloads, about 60 to 80 s after the dislike.
                if(limit_cnt<=5) {
                    if (isCloseBanner) {
                        isCloseBannerCnt++;
                        if (isCloseBannerCnt > 2) {
                            isCloseBannerCnt = 0;
                            isCloseBanner = false;
                        }
                    } else {
                        loadNativeBanner(native_id);
                    }
                }
            }
        };
        // The first run comes 20000 ms after start, then one every 20000 ms on the timer's own
        // thread.
        timer.scheduleAtFixedRate(task,refreshPeriod,refreshPeriod);
    }

    /**
     * Adds 0.5 before truncating, so the result rounds to the nearest whole dp. For example, 600
     * px at density 2.0 gives 300.5, which becomes 300.
     */
    public static int px2dip(Context context, float pxValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }
}
