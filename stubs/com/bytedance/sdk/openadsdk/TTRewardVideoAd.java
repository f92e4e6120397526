/*
 * Stand-in for the ad network's Android SDK (an ad service, not rebuilt here): only the members
 * this project calls, written from its callers.
 */
package com.bytedance.sdk.openadsdk;

import android.app.Activity;

/** A reward video: shown and acted on as a full-screen video (see TTFullScreenVideoAd). */
public class TTRewardVideoAd extends TTFullScreenVideoAd {

    /**
     * onRewardVerify and onVideoError are never called here; the real SDK calls onRewardVerify
     * once the reward is earned.
     */
    public interface RewardAdInteractionListener extends FullScreenVideoAdInteractionListener {
        void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName);

        void onVideoError();
    }

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        setFullScreenVideoAdInteractionListener(listener);
    }

    public void showRewardVideoAd(Activity activity) {
        showFullScreenVideoAd(activity);
    }
}
