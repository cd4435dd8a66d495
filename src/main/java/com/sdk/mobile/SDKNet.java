/*
 * Watches connectivity through ConnectivityManager and reports the current network as a type name.
 * CheckNet polls every 2 seconds on a Timer thread. While offline it posts a modal prompt to the
 * UI thread; on the first online poll it dismisses the prompt, stops polling and runs the connect
 * callback. A second timer stops polling after five minutes. The timer, prompt and callback fields
 * are shared by the caller's thread, the timer threads and the UI thread.
 */
package com.sdk.mobile;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;

import com.sdk.SDK;
import com.sdk.callback.Callback;

import java.util.Timer;
import java.util.TimerTask;

/**
 * SDK网络设置.
 */
public class SDKNet {
    
    private String mKey = "[SDK]";
    
    /**
     * Runs once the first time a poll finds a network; each CheckNet call replaces it.
     */
    private Callback mCheckNetConnectCb = null;
    /**
     * Null when no check is polling; LoopCheckNet and the five-minute timer both clear it.
     */
    private Timer mCheckNetTimer = null;
    /**
     * Non-null only while the prompt is showing; the dismiss listener sets it back to null.
     */
    private AlertDialog mNetAlert = null;

    /**
     * 网络类型.
     */
    public enum NetStateType {
        OFFLINE,
        WIFI,
        WWAN,
    }

    //region 私有函数

    /**
     * 关闭连接网络提示
     */
    private void CloseNetAlert() {
        if (mNetAlert == null) return;
        mNetAlert.dismiss();
    }

    /**
     * 持续检查是否有网络.
     */
    private void LoopCheckNet() {
        
        final Activity ac = SDK.RootActivity;
        ConnectivityManager cm = (ConnectivityManager) ac.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo net = cm.getActiveNetworkInfo();
        // A null active network and one that is not available both count as offline, and polling
        // goes on.
        if (net == null || !net.isAvailable()) {
            
            OpenNetAlert();
            
        } else {
            
            CloseNetAlert();
            
            // Cancelling here ends polling after the first online result, so the callback runs at
            // most once per timer.
            if (mCheckNetTimer != null) {
                
                mCheckNetTimer.cancel();
                mCheckNetTimer = null;

            }
            
            if (mCheckNetConnectCb != null) {
                
                mCheckNetConnectCb.Call();
                
            }
            
        }
        
    }
    
    /**
     * 打开连接网络提示.
     */
    private void OpenNetAlert() {
        
        if (mNetAlert != null) return;
        
        SDK.RootActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                
                // Checked again here, where mNetAlert is set: a poll made before an earlier
                // prompt opened may have posted this too.
                if (mNetAlert != null) return;
                
                AlertDialog.Builder builder = new AlertDialog.Builder(SDK.RootActivity);
                builder.setTitle("网络异常").setMessage("未开启网络或未开启网络权限, 请前往设置");
                // The listener here is null; the real click handler is set after show, so a click
                // does not dismiss the dialog and the prompt stays up until a network is found.
                builder.setPositiveButton("前往设置", null);

                mNetAlert = builder.show();
                // A touch outside cannot close it, but the back key still can; that clears
                // mNetAlert and lets the next offline poll reopen the prompt.
                mNetAlert.setCanceledOnTouchOutside(false);
                mNetAlert.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {

                        mNetAlert = null;

                    }
                });
                mNetAlert.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // With the permission the system settings screen opens, without it this
                        // app's details page.
                        if (SDKPermission.HasPermissionOfAccessNetworkState()) {
                            SDKPermission.JumpToAppSetting();
                        } else {
                            SDKPermission.JumpToGameSetting();
                        }
                    }
                });
                
            }
        });
        
    }

    //endregion

    //region 公开接口
    
    /**
     * 检查网络连接状态.
     */
    public void CheckNet(Callback p_connectCb) {
        
        // Stored before the timers start, so the first poll, which runs at once, sees it.
        mCheckNetConnectCb = p_connectCb;
        
        // An earlier check still polling stops, so only this one can fire the callback.
        if (mCheckNetTimer != null) {
            
            mCheckNetTimer.cancel();
            
        }
        
        mCheckNetTimer = new Timer();
        // The first poll runs at once, then every 2000 ms, on this Timer's own background thread.
        mCheckNetTimer.schedule(new TimerTask() {
            
            @Override
            public void run() {
                
                LoopCheckNet();
                
            }
            
        }, 0, 2000);
        
        // One-shot timer that fires after 1000*60*5 = 300000 ms, five minutes; it cancels any
        // polling still running, then cancels itself so its thread ends.
        final Timer stopCheckTimer = new Timer();
        stopCheckTimer.schedule(new TimerTask() {
            
            @Override
            public void run() {
                
                if (mCheckNetTimer != null) {
                    
                    mCheckNetTimer.cancel();
                    mCheckNetTimer = null;
                    
                }
                
                if (stopCheckTimer != null) {
                    
                    stopCheckTimer.cancel();
                    
                }
                
            }
            
        }, 1000 * 60 * 5);
        
    }

    /**
     * 获取当前网络状态.
     */
    public String GetNetStateKey() {
        
        // Stays empty when connected on a type other than mobile or Wi-Fi, such as Ethernet;
        // otherwise holds an enum name such as "WIFI".
        String state = "";
        
        ConnectivityManager cm = (ConnectivityManager) SDK.RootActivity.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo net = cm.getActiveNetworkInfo();
        if (net == null || !net.isAvailable()) {
            
            state = NetStateType.OFFLINE.name();
            
        } else {
            
            switch(net.getType()) {
                
                case ConnectivityManager.TYPE_MOBILE:       //Mobile network
                    state = NetStateType.WWAN.name();
                    break;
                case ConnectivityManager.TYPE_WIFI:         //WIFI network
                    state = NetStateType.WIFI.name();
                    break;
                default:
                    break;
                
            }
            
        }
        
        return state;
        
    }

  //endregion

}
