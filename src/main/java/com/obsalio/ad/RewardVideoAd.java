/*
 * Keeps at most one loaded mediation reward-video ad for a slot. It loads the ad, retries after
 * errors and shows it with the caller's callbacks. CreateVideoAd sets the slot and starts a fresh
 * load. Each load sends a request and reports the request and its result through OhyooReport, so
 * setReport must come first. ShowVideoAd either shows the loaded ad on the UI thread and routes
 * its events to the stored callbacks, or reports a not-ready error and may restart loading after a
 * cooldown. Closing the ad or a failed show drops it and starts a new load.
 */
package com.obsalio.ad;

import com.bytedance.msdk.api.TTAdConstant;
import com.obsalio.report.OhyooReport;
import com.sdk.SDK;
import com.sdk.SDKCommon;
import com.sdk.SDKDebug;
import com.sdk.ad.SDKRewardVideoAd;
import com.sdk.callback.BiConsumer;
import com.sdk.callback.Callback;
import com.ss.union.game.sdk.ad.LGAdManager;
import com.ss.union.game.sdk.ad.ad_mediation.LGMediationAdService;
import com.ss.union.game.sdk.ad.ad_mediation.dto.LGMediationAdRewardVideoAdDTO;
import com.ss.union.game.sdk.ad.ad_mediation.type.LGMediationAdRewardVideoAd;

import java.util.HashMap;
import java.util.Map;

public class RewardVideoAd extends SDKRewardVideoAd {
    private int maxLoadRetries = 3; // 视频加载失败最大重试次数
    private int loadFailCount = 0; // 视频加载失败次数
    /**
     * The time is in seconds. It is zero after a fresh load, which ShowVideoAd's isLoadFail check
     * relies on.
     */
    private long lastLoadTimeStamp = 0; // 上次重试加载广告时的时间戳
    private int loadTimeoutSeconds = 20; // 重试次数用尽后，间隔多少秒才允许在展示时重新加载广告
    private boolean loading = false; // 是否正在加载广告中
    private OhyooReport report=null;
    /**
     * Null until a load succeeds, and again after the ad closes or fails to show.
     */
    private LGMediationAdRewardVideoAd rewardVideoAd = null;

    public RewardVideoAd() {
        SDKDebug.Log("初始化Ohyoo激励广告");
        maxLoadRetries = 3;
        loadFailCount = 0;
        lastLoadTimeStamp = 0;
        loadTimeoutSeconds = 20;
        loading = false;
    }

    /**
     * 加载广告，带重试机制
     */
    private void loadAd(boolean isfail) {
        // Only one request runs at a time; a load asked for during a request is dropped.
        if (this.loading) return;
        if (isfail) {
            loadFailCount++;
            // With maxLoadRetries 3, errors one to three bring the count to 1, 2 and 3 and each
            // triggers a retry. The fourth error makes it 4 > 3 and loading stops, so at most four
            // requests are made.
            if (loadFailCount > maxLoadRetries) {
                return;
            }
            lastLoadTimeStamp = SDKCommon.NowTimeStamp_s();
        } else {
            // A fresh load, from create, close or a failed show, restarts the retry budget.
            loadFailCount = 0;
            lastLoadTimeStamp = 0;
        }
        this.loading = true;
        SDKDebug.Log("创建激励广告:" + getSlotId());
        // 步骤1:拉取广告
        LGMediationAdRewardVideoAdDTO dto = new LGMediationAdRewardVideoAdDTO();
        dto.context = SDK.RootActivity;
        dto.codeID = getSlotId(); //广告位ID
        /*
         * 选填参数
         * 用户 ID
         */
        dto.userID = "1";
        /*
         * 选填参数
         * 激励视频广告的屏幕方向
         */
        dto.videoPlayOrientation = 1;
        dto.isPopDownLoadWindow = true;//点击下载后是否弹出下载确认窗口
        LGAdManager.getMediationAdService().loadRewardVideoAd(SDK.RootActivity, dto, new LGMediationAdService.MediationRewardVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                //广告位拉取失败
                loading = false;
                SDKDebug.Log("RewardVideoAd code:" + code + ",message:" + message);
                // loading was cleared above, so the retry here passes the guard at the top of
                // loadAd.
                reportLoadResult(code, false);
                loadAd(true);
            }

            @Override
            public void onRewardVideoAdLoad(LGMediationAdRewardVideoAd ad) {
                //广告位拉取成功
                loading = false;
                // A newer load result replaces any ad still held.
                rewardVideoAd = ad;
                SDKDebug.Log("onRewardVideoAdLoad");
                // 2000 is the code reported for a successful load.
                reportLoadResult(2000, true);
            }

            @Override
            public void onRewardVideoCached(LGMediationAdRewardVideoAd ad) {
                SDKDebug.Log("RewardVideoAd onRewardVideoCached");
            }
        });
        // The request is reported only when one was actually sent; the early returns above report
        // nothing.
        reportLoadAd();
    }

    /** 上报加载广告 */
    private void reportLoadAd() {
        Map<String, Object> data = new HashMap<>();
        data.put("ad_type", "激励视频");
        data.put("rit_id", this.getSlotId());
        // report must already be set, since it is used here without a check.
        report.reportAdRequest(data);
    }

    /** 上报加载结果 */
    private void reportLoadResult(int statusCode, boolean ret) {
        Map<String, Object> data = new HashMap<>();
        data.put("ad_type", "激励视频");
        data.put("rit_id", this.getSlotId());
        data.put("ad_code", statusCode);
        data.put("result", ret ? "成功" : "失败");
        report.reportAdLoadResult(data);
    }

    @Override
    public void CreateVideoAd(String slotId) {
        // The slot is stored first because loadAd reads it. If a load is already running, this
        // call changes only the slot.
        setSlotId(slotId);
        loadAd(false);
    }

    @Override
    public void ShowVideoAd(Callback beginCb, Callback finishCb, Callback clickCb
            , Callback closeCb, Callback skipCb
            , BiConsumer<Number, String> errorCb
            , Map<String, Object> extras) {
        // Each show replaces the stored callbacks. Ad events read them through the getters when
        // they fire.
        setBeginCb(beginCb);
        setClickCb(clickCb);
        setFinishCb(finishCb);
        setCloseCb(closeCb);
        setSkipCb(skipCb);
        setErrorCb(errorCb);
        SDKDebug.Log("显示激励广告:" + getSlotId() + ",--->" + extras);
        // 步骤2:展示广告
        if (rewardVideoAd != null) {
            // The interaction callback is attached on every show, before the ad is shown.
            rewardVideoAd.setInteractionCallback(new LGMediationAdRewardVideoAd.InteractionCallback() {
                @Override
                public void onRewardVerify(boolean rewardVerify, float rewardAmount, String rewardName) {
                    SDKDebug.Log("视频播放完成后，奖励验证回调:" + rewardVerify);
                    // The finish callback runs only on a verified reward; the reward amount and
                    // name are ignored.
                    if (rewardVerify) {
                        getFinishCb().Call();
                    }
                }

                @Override
                public void onRewardedAdShowFail(int errorCode, String errorMsg) {
                    SDKDebug.Log("RewardVideoAd onRewardedAdShowFail code = " + errorCode + "---message = " + errorMsg);
                    // Drops the ad, reports the failure and loads a new one.
                    rewardVideoAd = null;
                    getErrorCb().Call(errorCode, errorMsg);
                    // The reload is fresh, so the retry counter and timestamp start over.
                    loadAd(false);
                }

                @Override
                public void onRewardedAdShow() {
                    //视频广告开始展示
                    SDKDebug.Log("RewardVideoAd show");
                    getBeginCb().Call();
                }

                @Override
                public void onRewardedAdClosed() {
                    //视频广告关闭回调
                    SDKDebug.Log("RewardVideoAd close");
                    // An ad shows once: it is dropped before the close is reported, so a show made
                    // before the reload below answers takes the not-ready path.
                    rewardVideoAd = null;
                    getCloseCb().Call();
                    //关闭后清空回调并重新加载广告
                    setBeginCb(null);
                    setFinishCb(null);
                    setCloseCb(null);
                    setClickCb(null);
                    setErrorCb(null);
                    setSkipCb(null);
                    loadAd(false);
                }

                @Override
                public void onVideoComplete() {
                    //视频广告播放完毕
                    SDKDebug.Log("RewardVideoAd complete");
                }

                @Override
                public void onVideoError() {
                    //视频广告播放失败
                    SDKDebug.Log("RewardVideoAd error");
                    // A playback error reports code 1 but keeps the ad and does not reload.
                    getErrorCb().Call(1, "广告播放失败");
                }

                @Override
                public void onRewardClick() {
                    //视频广告点击
                    SDKDebug.Log("RewardVideoAd bar click");
                    getClickCb().Call();
                }

                @Override
                public void onSkippedVideo() {
                    //用户点击了跳过
                    SDKDebug.Log("RewardVideoAd onSkippedVideo");
                    getSkipCb().Call();
                }
            });
            //在 UI 线程展示广告
            SDK.RootActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Empty params come as null extras. "adPosition", if present, must be a String,
                    // or this throws on the UI thread.
                    rewardVideoAd.showRewardVideoAd(SDK.RootActivity, TTAdConstant.GroMoreRitScenes.CUSTOMIZE_SCENES, extras == null ? null : (String) extras.get("adPosition"));
                }
            });
        } else {
            //广告尚未加载好，满足条件时重新加载
            boolean isLoadFail = loadFailCount > maxLoadRetries && lastLoadTimeStamp > 0;
            // A reload happens here only after the retries are used up. For example, if the last
            // retry was at 100 s, a show at 110 s (10 < 20) does not reload, but a show at 125 s
            // (25 ≥ 20) starts a fresh load. While retries remain, loading is left to the retry
            // loop.
            boolean isTimeEnoughLoad = (SDKCommon.NowTimeStamp_s() - lastLoadTimeStamp) >= loadTimeoutSeconds;
            SDKDebug.Log("视频加载失败, isLoadFail:" + isLoadFail + ",isTimeEnoughLoad:" + isTimeEnoughLoad);
            if (isLoadFail && isTimeEnoughLoad) {
                SDKDebug.Log("视频初始化失败，重新加载广告");
                loadAd(false);
            }
            // The caller always gets this error, even when a reload has just been started.
            getErrorCb().Call(1, "广告正在加载中");
        }
    }

    /**
     * Set by OhyooSdk right after it builds this ad and before initialized turns true.
     */
    public void setReport(OhyooReport report) {
        this.report = report;
    }
}
