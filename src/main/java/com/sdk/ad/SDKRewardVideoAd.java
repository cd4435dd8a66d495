/*
 * Reports a rewarded video as played at once, with no playback of its own: CreateVideoAd does
 * nothing, and ShowVideoAd acts only through the callbacks passed to it.
 */
package com.sdk.ad;

import com.sdk.callback.BiConsumer;
import com.sdk.callback.Callback;

import java.util.Map;

/**
 * SDK 激励视频广告封装, 回调函数提供默认实现, 播放时只会调用三个回调函数,播放开始/播放结束/播放关闭.
 */
public class SDKRewardVideoAd extends SDKVideoAd {
    
  //region 公开接口
    
    /**
     * 创建激励视频广告.
     * p_slotId: 广告ID.
     */
    @Override
    public void CreateVideoAd(String p_slotId) {
        
        
    }
    
    /**
     * 展示视频广告.
     * p_beginCb: 视频开始回调.
     * p_finishCb: 播放结束回调.
     * p_closeCb: 视频关闭回调.
     * p_errorCb: 播放失败回调.
     */
    @Override
    public void ShowVideoAd(Callback p_beginCb, Callback p_finishCb, Callback p_clickCb, Callback p_closeCb, Callback p_skipCb, BiConsumer<Number, String> p_errorCb, Map<String, Object> p_data) {
        
        // Begin, finish and close fire back to back, in that order, on the caller's thread before
        // ShowVideoAd returns; each null callback is skipped.
        if (p_beginCb != null) {
            
            p_beginCb.Call();
            
        }
        
        if (p_finishCb != null) {
            
            p_finishCb.Call();
            
        }
        
        if (p_closeCb != null) {
            
            p_closeCb.Call();
            
        }
        
    }
    
  //endregion
    
}
