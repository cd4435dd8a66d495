/*
 * Holds one callback each for exit, background and foreground events. Each Register method
 * replaces the stored callback, and the matching On method runs it if one is set. Only one
 * listener is kept per event, so a second registration drops the first, and registering null
 * silences that event.
 */
package com.sdk.mobile;

import com.sdk.callback.Callback;

/**
 * SDK 事件回调.
 */
public class SDKEvent {
    
    private String mKey = "[SDK]";
    
    private Callback mExitCb = null;
    private Callback mShowCb = null;
    private Callback mHideCb = null;
    
  //region 公开接口
    
    /**
     * 退出回调.
     */
    public void OnExit() {
        
        // The callback runs on whatever thread calls OnExit, with no thread switch.
        if (mExitCb != null) {
            
            mExitCb.Call();
            
        }
        
    }

    /**
     * 后台回调.
     */
    public void OnHide() {
        
        if (mHideCb != null) {
            
            mHideCb.Call();
            
        }
        
    }

    /**
     * 前台回调.
     */
    public void OnShow() {
        
        if (mShowCb != null) {
            
            mShowCb.Call();
            
        }
        
    }
    
    /**
     * 注册退出回调.
     */
    public void RegisterExit(Callback p_cb) {
        
        mExitCb = p_cb;
        
    }
    
    /**
     * 注册后台回调.
     */
    public void RegisterHide(Callback p_cb) {
        
        mHideCb = p_cb;
        
    }

    /**
     * 注册前台回调.
     */
    public void RegisterShow(Callback p_cb) {
        
        mShowCb = p_cb;
        
    }

  //endregion

}
