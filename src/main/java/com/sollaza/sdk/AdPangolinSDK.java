/*
 * Wraps the Pangolin ad library in a process-wide singleton that loads and shows full-screen
 * interstitial videos and rewarded videos, and launches a splash screen. initSDK must run first.
 * It reads the ad ids and the splash switch from SDKParams, records the screen orientation and
 * creates mTTAdNative. It then starts the interstitial load, the delayed splash launch and the
 * rewarded load. Each video kind keeps one loaded ad object plus a flag: load callbacks set them,
 * show methods consume them, and close or error callbacks clear them and schedule another fetch.
 * Show and flag-query methods first ask ASCAdManager whether that ad kind is allowed, and close
 * results are reported back to it.
 */
package com.sollaza.sdk;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;

import com.sollaza.adsdk.ASCAdManager;
import com.sollaza.sdk.config.TTAdManagerHolder;
import com.sollaza.sdk.log.Log;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.TTInteractionAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;

public class AdPangolinSDK {
	/**
	 * Created on the first getInstance call; the null check has no synchronization.
	 */
	private static AdPangolinSDK instance = null;
	private String appID; // app id
	private String SpotId = "";
	private String SpotIdVideo = ""; // 插屏/K退id 【PANGOLIN_AD_INTERSVIDEO】
	private String SplashId = "";
	private String VideoID = ""; // 视频广告id 【PANGOLIN_AD_VIDEO】
	private TTAdNative mTTAdNative;
	private TTRewardVideoAd ttRewardVideoAdTmp;
	private TTInteractionAd ttInteractionAdTmp;
	private TTFullScreenVideoAd ttFullVideoAdTmp;
	/**
	 * isLoadVideo and isLoadInters are true from a successful load callback until the next show,
	 * close or error, and the flag-query methods report them.
	 */
	private boolean isLoadVideo = false;
	private boolean isLoadInters = false;
	/**
	 * Only onError increments these counters and nothing here resets them, so load errors trigger
	 * at most two delayed retries per ad kind for the singleton's lifetime.
	 */
	private int retryCount_inters = 0; // 插屏、K退
	private int retryCount_video = 0; // 视频
	private boolean open_flag = true;//开屏开关
	private boolean IsCanShowSplash = false;
	/**
	 * Set by onVideoComplete and read, then cleared, in onAdClose, so only a play that reached the
	 * end is reported as completed.
	 */
	private boolean isVideoOk = false; // 视频是否播放完成
	/**
	 * Read from the Configuration once in initSDK and passed to both video requests; later
	 * rotations do not update it.
	 */
	private int orientation = 0;

	public static AdPangolinSDK getInstance() {
		if (instance == null) {
			instance = new AdPangolinSDK();
		}
		return instance;
	}
    // 设置初始参数
	private void parseSDKParams(SDKParams params) {
		appID = params.getString("PANGOLIN_AD_APPID");
		// SpotId is not read here and keeps its empty default, so the log line below always prints
		// it empty.
		SpotIdVideo = params.getString("PANGOLIN_AD_INTERSVIDEO");
		SplashId = params.getString("PANGOLIN_AD_SPLASH");
		VideoID = params.getString("PANGOLIN_AD_VIDEO");
		open_flag = params.getBoolean("OPEN_FLAG");
		Log.d("ASCSDK","init ad with param === "+appID+" ==== SpotId = "+SpotId+" SplashId = "+SplashId+" VideoID = "+VideoID);
	}
	
	public void initAppSDK(){
		try {
			// Any exception is printed and swallowed, so the caller gets no sign that
			// initialization failed.
			TTAdManagerHolder.init(ASCAdManager.getInstance().getApplication());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public void initSDK(SDKParams params) {
		Log.d("ASCSDK", "initSDK ================= pangolin");
		parseSDKParams(params);
		Configuration mConfiguration = ASCAdManager.getInstance().getContext().getResources().getConfiguration(); //获取设置的配置信息
        orientation = mConfiguration.orientation; //获取屏幕方向

		// fetchInters and fetchVideo dereference mTTAdNative, so they need this assignment to have
		// happened.
		mTTAdNative = TTAdManagerHolder.get().createAdNative(ASCAdManager.getInstance().getContext());
        //申请相关权限
		TTAdManagerHolder.get().requestPermissionIfNecessary(ASCAdManager.getInstance().getContext());
		// The three starts come last so that mTTAdNative, the ids and the orientation are already
		// set when the requests are built.
		initInters();
		initSplash();
		initVideo();
	}
	
	@SuppressLint("InlinedApi")
	public void initBanner() {
		Log.d("ASCSDK", "initBanner ================= begin");
	}
	
	public void loadBanner(){
		Log.d("ASCSDK", "loadBanner ================= ");
	}
	
	public void showBanner() {
	}
	
	public void hideBanner() {
		Log.d("ASCSDK", "hideBanner ================= true");
	}
	
	public void initInters() {
		Log.d("ASCSDK", "initInters ================= ");
		fetchInters();
	}
	
	/**
	 * Each call sends a new request, and each load callback overwrites ttFullVideoAdTmp, so
	 * overlapping fetches keep only the last ad that loaded.
	 */
	public void fetchInters(){
		Log.d("ASCSDK", "fetchInters ================= inter video");
		//创建广告请求参数AdSlot
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(SpotIdVideo)
                .setSupportDeepLink(true)
                .setImageAcceptedSize(1080, 1920)
                .setOrientation(orientation) // 期望的视频播放方向
                .build();
        //请求全屏视频广告
        mTTAdNative.loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                Log.d("ASCSDK","Interaction ================= onError code = "+code+" msg = "+message);
				isLoadInters = false;
				ttFullVideoAdTmp = null;
				// Example: the first error moves the count from 0 to 1 and retries after 5 s, and
				// the second moves it to 2 and retries again. A third error stops, because 2 < 2
				// is false.
				if(retryCount_inters < 2){
					retryCount_inters++;
					// A no-argument Handler binds to the Looper of the thread running this
					// callback, so the retry is posted back to that thread.
					new Handler().postDelayed(new Runnable() {
						@Override
						public void run() {
							fetchInters();
						}
					}, 1000*5);
				}
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                Log.d("ASCSDK","Interaction ================= FullVideoAd loaded");
				isLoadInters = true;
				ttFullVideoAdTmp = ad;
                // The listener is attached right after loading and before any show, so
                // impressions, clicks and closes of this ad are all reported.
                ttFullVideoAdTmp.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                    @Override
                    public void onAdShow() {
                        Log.d("ASCSDK","Interaction ================= FullVideoAd show");
                        // The second argument follows the splash activity's convention, 1 for show
                        // and 2 for click; the first argument 2 marks this ad kind.
                        ASCAdManager.getInstance().setUserAdInfo(2,1);
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        Log.d("ASCSDK","Interaction ================= FullVideoAd bar click");
                        ASCAdManager.getInstance().setUserAdInfo(2,2);
                    }

                    @Override
                    public void onAdClose() {
                        Log.d("ASCSDK","Interaction ================= FullVideoAd close");
						// Clears the used ad and reloads after 2 s so the next showInters finds a
						// fresh one; this path leaves retryCount_inters unchanged.
						ttFullVideoAdTmp = null;
						isLoadInters = false;
						new Handler().postDelayed(new Runnable() {
							@Override
							public void run() {
								fetchInters();
							}
						}, 1000*2);
                    }

                    @Override
                    public void onVideoComplete() {
                        Log.d("ASCSDK","Interaction ================= FullVideoAd complete");
                    }

                    @Override
                    public void onSkippedVideo() {
                        Log.d("ASCSDK","Interaction ================= FullVideoAd skipped");
						isLoadInters = false;
                    }
                });
            }

            @Override
            public void onFullScreenVideoCached() {
                Log.d("ASCSDK","Interaction ================= FullVideoAd video cached");
            }
        });
	}
	
	public void showInters() {
		// When ASCAdManager refuses ad_inters, the method does nothing, not even a fetch.
		if(ASCAdManager.getInstance().getAdInfoMsg("ad_inters")){
			Log.d("ASCSDK", "showInters ================= ");
			if(isLoadInters && ttFullVideoAdTmp != null){
				// The flag is cleared before showing, so a second showInters during playback goes
				// to fetchInters instead of replaying this ad.
				isLoadInters = false;
				ttFullVideoAdTmp.showFullScreenVideoAd(ASCAdManager.getInstance().getContext());
			}else{
				fetchInters();
			}
		}
	}
	
	/**
	 * Returns the load state at call time. If nothing is loaded, it posts a fetch to the main
	 * thread and still returns false, so only a later call can see the result.
	 */
	public boolean getIntersFlag() {
		Log.d("ASCSDK", "getIntersFlag ================= "+isLoadInters);
		boolean flag = false;
		if(ASCAdManager.getInstance().getAdInfoMsg("ad_inters")){
			if(!isLoadInters){
				ASCAdManager.getInstance().runOnMainThread(new Runnable() {
					public void run() {
						fetchInters();
					}
				});
			}
			flag = isLoadInters;
		}
		return flag;
	}

	public void initSplash() {
		Log.d("ASCSDK", "initSplash ================= ");
		fetchSplash();
	}

	public void fetchSplash(){
		Log.d("ASCSDK","fetchSplash ================= ");
		// With open_flag off, no splash is launched from here. With it on, showSplash is posted 1
		// s later on the calling thread's Looper.
		if(open_flag){
			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					showSplash();
				}
			}, 1000);
		}
	}
	
	public void showSplash(){
		// open_flag is passed into ASCAdManager's check together with the ad_splash key.
		if(ASCAdManager.getInstance().getAdInfoMsg("ad_splash",open_flag)){
			Log.d("ASCSDK","showSplash ================= 1111111");
			Intent intent = new Intent(ASCAdManager.getInstance().getContext(),PangolinSplashActivity.class);
			Bundle data = new Bundle();
			// PangolinSplashActivity reads this extra under the same "SplashId" key, so both key
			// strings must match.
			data.putString("SplashId",SplashId);
			intent.putExtras(data);
			ASCAdManager.getInstance().getContext().startActivity(intent);
			Log.d("ASCSDK","showSplash ================= 2222222");
		}
	}
	
	/**
	 * Always returns true, whatever the load or configuration state.
	 */
	public boolean getSplashFlag() {
		return true;
	}
	
	public void initVideo() {
		Log.d("ASCSDK", "initVideo ================= ");
		fetchVideo();
	}
	
	public void fetchVideo(){
		Log.d("ASCSDK", "fetchVideo ================= ");
		//创建广告请求参数AdSlot
		AdSlot adSlot = new AdSlot.Builder()
				.setCodeId(VideoID)
				.setSupportDeepLink(true)
				.setImageAcceptedSize(1080, 1920)
				.setRewardName("金币") //奖励的名称
				.setRewardAmount(3)  //奖励的数量
				.setUserID("user123")//用户id
				.setMediaExtra("media_extra") //附加参数
				.setOrientation(orientation) //期望视频的播放方向
				.build();
		//请求广告
		mTTAdNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {

			@Override
			public void onError(int code, String message) {
				Log.d("ASCSDK","Interaction ================= onError code = "+code+" msg = "+message);
				isLoadVideo = false;
				// Same bounded retry as the interstitial path, but after 3 s: three errors in a
				// row give two retries and then stop.
				if(retryCount_video < 2){
					retryCount_video++;
					new Handler().postDelayed(new Runnable() {
						@Override
						public void run() {
							fetchVideo();
						}
					}, 1000*3);
				}
			}

			@Override
			public void onRewardVideoCached() {
				Log.d("ASCSDK","Video ================= rewardVideoAd video cached");
			}

			@Override
			public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
				Log.d("ASCSDK","Video ================= rewardVideoAd loaded");
				isLoadVideo = true;
				ttRewardVideoAdTmp = ad;
				ttRewardVideoAdTmp.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {

					@Override
					public void onAdShow() {
						Log.d("ASCSDK","Video ================= rewardVideoAd show");
					}

					@Override
					public void onAdVideoBarClick() {
						Log.d("ASCSDK","Video ================= rewardVideoAd bar click");
						ASCAdManager.getInstance().setUserAdInfo(3,2);
					}

					@Override
					public void onAdClose() {
						Log.d("ASCSDK", "Video ================= rewardVideoAd close flag : "+isVideoOk);
						// The completion result is reported, and the next load is started, before
						// isVideoOk is reset. Resetting it first would always report false.
						showVideoFlag(isVideoOk);
						// 每次播放单独判断是否完成
						isVideoOk = false;
					}

					@Override
					public void onVideoComplete() {
						Log.d("ASCSDK","Video ================= rewardVideoAd complete ");
						ASCAdManager.getInstance().setUserAdInfo(3,1);
						isVideoOk = true;
					}

					@Override
					public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName) {
						Log.d("ASCSDK","Video ================= RewardVerify");
					}

					@Override
					public void onVideoError() {
						Log.d("ASCSDK","Video ================= rewardVideoAd error");
						isLoadVideo = false;
					}

					@Override
					public void onSkippedVideo() {
						Log.d("ASCSDK","Video ================= onSkippedVideo");
					}
				});
			}
		});
	}
	
	public void showVideo() {
		if(ASCAdManager.getInstance().getAdInfoMsg("ad_video")){
			Log.d("ASCSDK", "showVideo ================= ");
			// The flag check and the show are deferred to the UI thread of ASCSDK's activity, so
			// the load state is read when the runnable runs, not when showVideo is called.
			ASCSDK.getInstance().getContext().runOnUiThread(new Runnable() {
				@Override
				public void run() {
					if(isLoadVideo && ttRewardVideoAdTmp != null){
						ttRewardVideoAdTmp.showRewardVideoAd(ASCAdManager.getInstance().getContext());
						// Drops the reference so the same ad object cannot be shown twice;
						// isLoadVideo is only cleared when onAdClose reaches showVideoFlag.
						ttRewardVideoAdTmp = null;
					}else{
						fetchVideo();
					}
				}
			});
		}
	}
	
	/**
	 * Same pattern as getIntersFlag: if nothing is loaded, a main-thread fetch is posted and false
	 * is returned for this call.
	 */
	public boolean getVideoFlag() {
		Log.d("ASCSDK", "getVideoFlag ================= "+isLoadVideo);
		boolean flag = false;
		if(ASCAdManager.getInstance().getAdInfoMsg("ad_video")){
			if(!isLoadVideo){
				ASCAdManager.getInstance().runOnMainThread(new Runnable() {
					public void run() {
						fetchVideo();
					}
				});
			}
			flag = isLoadVideo;
		}
		return flag;
	}
	
	/**
	 * Single close path for rewarded video: it clears the load flag, passes completed to
	 * ASCAdManager under ad_video and immediately requests the next ad.
	 */
	public void showVideoFlag(boolean completed){
		Log.d("ASCSDK", "showVideoFlag ================= ");
		isLoadVideo = false;
		ASCAdManager.getInstance().setCallbackForAdClose("ad_video",completed);
		fetchVideo();
	}
	
	/**
	 * Has no body; the held ad objects and any pending handler posts are left as they are.
	 */
	public void onDestroyAD() {
		
	}	
	
	
}
