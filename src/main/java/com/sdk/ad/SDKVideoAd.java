/*
 * Base video ad type that holds a slot id and six callbacks, each behind a plain getter and setter
 * that store and return the reference as given. CreateVideoAd and ShowVideoAd do nothing here, and
 * subclasses such as the rewarded ad override them. ShowVideoAd takes its callbacks as arguments
 * and does not read the stored fields, so setting those fields has no effect on a show call.
 */
package com.sdk.ad;

import com.sdk.callback.BiConsumer;
import com.sdk.callback.Callback;

import java.util.Map;

/**
 * SDK 广告封装.
 */
public class SDKVideoAd {
    
	/**
	 * Protected, unlike the other fields, so subclasses can read it.
	 */
	protected String mKey = "[SDK]";
	
	/**
	 * Starts empty rather than null, so getSlotId returns a non-null value unless null is set.
	 */
	private String mSlotId = "";
    /**
     * All callbacks start null, so callers of the getters must check for null before calling.
     */
    private Callback mBeginCb = null;
    private Callback mFinishCb = null;
    private Callback mCloseCb = null;
    private BiConsumer<Number,String> mErrorCb = null;
    private Callback mClickCb = null;
    private Callback mSkipCb = null;
	
  //region 公开接口
	
	/**
	 * 创建广告.
	 * p_slotId: 广告slotID.
	 */
	public void CreateVideoAd(String p_slotId) {
		
		
	}
	
	/**
	 * 获取开始回调.
	 */
	public Callback getBeginCb() {
        return mBeginCb;
    }
	
	/**
     * 获取点击回调.
	 */
    public Callback getClickCb() {
        return mClickCb;
    }

    /**
     * 获取关闭回调.
     */
    public Callback getCloseCb() {
        return mCloseCb;
    }

    /**
     * 获取错误回调.
     */
    public BiConsumer<Number,String> getErrorCb() {
        return mErrorCb;
    }

    /**
     * 获取完成回调.
     */
    public Callback getFinishCb() {
        return mFinishCb;
    }

    /**
     * 获取跳过回调.
     */
    public Callback getSkipCb() {
        return mSkipCb;
    }

    /**
     * 获取广告ID.
     */
    public String getSlotId() {
        return mSlotId;
    }

    /**
     * 设置开始回调.
     */
    public void setBeginCb(Callback p_cb) {
        mBeginCb = p_cb;
    }

    /**
     * 设置点击回调.
     */
    public void setClickCb(Callback p_cb) {
        mClickCb = p_cb;
    }

    /**
     * 设置关闭回调.
     */
    public void setCloseCb(Callback p_cb) {
        mCloseCb = p_cb;
    }

    /**
     * 设置错误回调.
     */
    public void setErrorCb(BiConsumer<Number,String> p_cb) {
        mErrorCb = p_cb;
    }

    /**
     * 设置完成回调.
     */
    public void setFinishCb(Callback p_cb) {
        mFinishCb = p_cb;
    }

    /**
     * 设置跳过回调.
     */
    public void setSkipCb(Callback p_cb) {
        mSkipCb = p_cb;
    }

    /**
     * 设置广告ID.
     */
    public void setSlotId(String p_id) {
        mSlotId = p_id;
    }
	
	/**
	 * 显示广告.
	 */
	public void ShowVideoAd(Callback p_beginCb, Callback p_finishCb, Callback p_clickCb, Callback p_closeCb, Callback p_skipCb, BiConsumer<Number,String> p_errorCb, Map<String, Object> p_data) {
		
		
	}
	
    //endregion

}
