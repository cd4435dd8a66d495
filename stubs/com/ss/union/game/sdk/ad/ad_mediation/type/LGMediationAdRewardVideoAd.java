// Stand-in for the vendor's reward video ad (an ad service, not rebuilt here): it shows as a dialog
// whose buttons watch the video to the end, skip it or click it; an ad shows once.
package com.ss.union.game.sdk.ad.ad_mediation.type;

import android.app.Activity;
import android.app.AlertDialog;

import com.bytedance.msdk.api.TTAdConstant;

public class LGMediationAdRewardVideoAd {
    private final String codeID;
    private final boolean personalized;
    private InteractionCallback callback;
    private boolean shown = false;

    public interface InteractionCallback {
        void onRewardedAdShow();

        void onRewardedAdShowFail(int errorCode, String errorMsg);

        void onRewardClick();

        void onRewardedAdClosed();

        void onVideoComplete();

        void onVideoError();

        void onRewardVerify(boolean rewardVerify, float rewardAmount, String rewardName);

        void onSkippedVideo();
    }

    public LGMediationAdRewardVideoAd(String codeID, boolean personalized) {
        this.codeID = codeID;
        this.personalized = personalized;
    }

    public void setInteractionCallback(InteractionCallback callback) {
        this.callback = callback;
    }

    public void showRewardVideoAd(Activity activity, TTAdConstant.GroMoreRitScenes scene, String adPosition) {
        if (shown) {
            callback.onRewardedAdShowFail(1001, "ad already shown");
            return;
        }
        shown = true;
        new AlertDialog.Builder(activity)
                .setTitle("广告 " + codeID)
                .setMessage((personalized ? "个性化广告" : "非个性化广告") + (adPosition == null ? "" : " @" + adPosition))
                .setCancelable(false)
                .setPositiveButton("看完", (dialog, which) -> {
                    callback.onVideoComplete();
                    callback.onRewardVerify(true, 1, "reward");
                })
                .setNegativeButton("跳过", (dialog, which) -> callback.onSkippedVideo())
                .setNeutralButton("点击", (dialog, which) -> callback.onRewardClick())
                .setOnDismissListener(dialog -> callback.onRewardedAdClosed())
                .show();
        callback.onRewardedAdShow();
    }
}
