/*
 * Activity that requests one splash ad into a container and finishes itself once the ad ends,
 * fails or stalls. onCreate reads SplashId from the intent, arms a 2-second fallback message on a
 * WeakHandler and sends the load request. A successful load cancels that fallback and attaches the
 * ad's view. Every exit goes through goToMainActivity, which reports the close, with whether the
 * ad was clicked, to ASCAdManager once and then finishes. A stop followed by a resume also forces
 * that exit.
 */
package com.sollaza.sdk;

import android.app.Activity;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.FrameLayout;

import com.sollaza.adsdk.ASCAdManager;
import com.sollaza.sdk.config.TTAdManagerHolder;
import com.sollaza.sdk.log.Log;
import com.sollaza.sdk.utils.WeakHandler;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTSplashAd;

/**
 * 开屏广告加载activity
 */
public class PangolinSplashActivity extends Activity implements WeakHandler.IHandler {

	private static final String TAG = "ASCSDK";
	//开屏广告加载超时时间(ms)
	private static final int AD_TIME_OUT = 2000;

	private static final int MSG_GO_MAIN = 1;
	//展示开屏广告的容器
	private FrameLayout mSplashContainer;
	//页面停止后再次恢复时直接关闭
	private boolean mForceGoMain;
	private String SplashId = "";

	private TTAdNative mTTAdNative;
	/**
	 * WeakHandler delivers messages to handleMsg through the IHandler interface this activity
	 * implements.
	 */
	private final WeakHandler mHandler = new WeakHandler(this);
	/**
	 * Set by every load outcome, including error and timeout; the fallback message closes the
	 * activity only while this is still false.
	 */
	private boolean mHasLoaded;
	/**
	 * Set by the first close, so a callback that comes after the fallback does not close again.
	 */
	private boolean mHasClosed;
	/**
	 * Becomes true on a click and is passed as the close result in goToMainActivity.
	 */
	private boolean isClick = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Log.d(TAG, "SplashActivity ================= init");
		// The layout and the container are looked up by name at run time, so the host app must
		// ship activity_splash and splash_container; getIdentifier returns 0 when a name is
		// missing.
		setContentView(getResources().getIdentifier("activity_splash", "layout", getPackageName()));//设置开屏的activity布局
		mSplashContainer = findViewById(getResources().getIdentifier("splash_container", "id", getPackageName()));

		// getExtras() is dereferenced without a check, so the activity must be started with a
		// Bundle like the one showSplash attaches.
		SplashId = getIntent().getExtras().getString("SplashId");
		Log.d(TAG, "SplashActivity ================= param SplashId = "+SplashId);
		mTTAdNative = TTAdManagerHolder.get().createAdNative(this);
 		//加载开屏广告超时处理
        mHandler.sendEmptyMessageDelayed(MSG_GO_MAIN, AD_TIME_OUT);
		// The fallback message is already queued, so if no load callback arrives within
		// AD_TIME_OUT, handleMsg closes the activity.
		loadSplashAd();
	}

	/**
	 * 加载开屏广告
	 */
	private void loadSplashAd() {
		//创建广告请求参数AdSlot

		AdSlot adSlot = new AdSlot.Builder()
				.setCodeId(SplashId)
				.setSupportDeepLink(true)  //设置是否支持DeepLink  true表示支持Deeplink
        		.setImageAcceptedSize(1080, 1920) // 设置广告图片的size,单位像素
				.build();

		//请求开屏广告
		mTTAdNative.loadSplashAd(adSlot, new TTAdNative.SplashAdListener() {
			@Override
			public void onError(int code, String message) {
				Log.d(TAG, "SplashActivity =============== " + message);
				mHasLoaded = true;
				goToMainActivity();
			}

			@Override
			public void onTimeout() {
				Log.d(TAG, "SplashActivity =============== onTimeout");
				mHasLoaded = true;
				goToMainActivity();
			}

			@Override
			public void onSplashAdLoad(TTSplashAd ad) {
				Log.d(TAG, "SplashActivity =============== 开屏广告请求成功");
				mHasLoaded = true;
				// Cancels the pending fallback so a loaded ad can stay on screen past AD_TIME_OUT;
				// after this, skip, time-over or a stop-and-resume closes it.
				mHandler.removeCallbacksAndMessages(null);
				if (ad == null) {
					return;
				}
				//获取SplashView
				View view = ad.getSplashView();
				mSplashContainer.removeAllViews();
				//把SplashView 添加到ViewGroup中
				mSplashContainer.addView(view);

				//设置SplashView的交互监听器
				ad.setSplashInteractionListener(new TTSplashAd.AdInteractionListener() {
					@Override
					public void onAdClicked(View view, int type) {
						Log.d(TAG, "SplashActivity =============== onAdClicked");
						ASCAdManager.getInstance().setUserAdInfo(4,2); //广告点击标识 4开屏广告
						isClick = true;
					}

					@Override
					public void onAdShow(View view, int type) {
						Log.d(TAG, "SplashActivity =============== onAdShow");
						ASCAdManager.getInstance().setUserAdInfo(4,1); //广告展示标识 4开屏广告
					}

					@Override
					public void onAdSkip() {
						Log.d(TAG, "SplashActivity =============== onAdSkip");
						goToMainActivity();
					}

					@Override
					public void onAdTimeOver() {
						Log.d(TAG, "SplashActivity =============== onAdTimeOver");
						goToMainActivity();
					}
				});
			}
		}, AD_TIME_OUT);
	}


	@Override
	protected void onResume() {
		// mForceGoMain is only set in onStop, so this runs only on a resume that follows the
		// activity being stopped.
		if (mForceGoMain) {
			mHandler.removeCallbacksAndMessages(null);
			goToMainActivity();
		}
		super.onResume();
	}

	@Override
	protected void onStop() {
		super.onStop();
		mForceGoMain = true;
	}

	private void goToMainActivity() {
		// Makes closing run once: whichever of error, timeout, skip, time-over, fallback or resume
		// comes first reports and finishes, and later calls return here.
		if (mHasClosed) {
			return;
		}
		mHasClosed = true;
		Log.d(TAG, "SplashActivity =============== close");
		mSplashContainer.removeAllViews();
		ASCAdManager.getInstance().setCallbackForAdClose("ad_splash",isClick);
		finish();
	}

    @Override
    public void handleMsg(Message msg) {
        switch (msg.what) {
            case MSG_GO_MAIN:
                // Acts only when no load callback has arrived; onSplashAdLoad also removes this
                // message, so it matters only when the library has not answered in time.
                if (!mHasLoaded) {
                    goToMainActivity();
                }
                break;
            default:
                break;
        }
    }

}
