/*
 * Wraps device features reached through SDK.RootActivity: vibration, a back-press double-tap
 * check, clipboard copy and the device model. Black keeps the last press time in seconds between
 * calls, so it must be called on each back press.
 */
package com.sdk.mobile;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Build;
import android.os.VibrationEffect;
import android.os.Vibrator;

import com.sdk.SDK;
import com.sdk.SDKCommon;

/**
 * SDK 手机特性.
 */
public class SDKMobile {

    private String mKey = "[SDK]";
    private int mLastBlackTime_s = 0;

    //region 私有函数

    /**
     * 震动.
     */
    private static void Vibration(long p_length_ms, int p_strength) {
        Vibrator vib = (Vibrator)SDK.RootActivity.getSystemService(Context.VIBRATOR_SERVICE);
        // VibrationEffect needs API 26 or later, and its amplitude must be 1 to 255, so strengths
        // 100 and 150 are in range.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            vib.vibrate(VibrationEffect.createOneShot(p_length_ms, p_strength));
        } else {
            //p_strength 在这里无效
            vib.vibrate(p_length_ms);
        }
    }

    //endregion

    //region 公开接口

    /**
     * 获取是否双击返回按钮.
     */
    public boolean Black() {
        int timestampUtc_s = SDKCommon.NowTimeStamp_s();
        // Uses the difference in whole seconds: presses stamped 10 and 11 give 1 < 2, which counts
        // as a double press, while 10 and 12 give 2, so the prompt shows again.
        boolean dbClick = timestampUtc_s - mLastBlackTime_s < 2;
        if (!dbClick) SDKCommon.ShowMsg("再按一次退出");
        mLastBlackTime_s = timestampUtc_s;
        return dbClick;
    }

    /**
     * 短震动.
     */
    public void ShortVibration() {
        Vibration(50, 100);
    }

    /**
     * 长震动.
     */
    public void LongVibration() {
        Vibration(300, 150);
    }

    /**
     * 复制文本到粘贴板.
     */
    public void CopyTextToClipboard(final String p_text) {
        // The clipboard is set on the UI thread; p_text is final so the runnable can capture it.
        SDK.RootActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ClipboardManager cmb = (ClipboardManager) SDK.RootActivity.getSystemService(Context.CLIPBOARD_SERVICE);
                cmb.setPrimaryClip(ClipData.newPlainText("text", p_text));
            }
        });
    }

    /**
     * 获取手机设备型号.
     */
    public String GetDeviceModel() {
        return Build.MODEL;
    }

    /**
     * 获取设备ID.
     */
    public String GetDeviceID() {

        return "";
    }

    //endregion

}
