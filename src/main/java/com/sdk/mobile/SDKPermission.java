/*
 * Checks runtime permissions and opens system settings screens from SDK.RootActivity. The static
 * jump methods post the Intent start to the UI thread. The instance Jump methods for microphone,
 * camera and the rest all open this app's details page, where the user can change any of its
 * permissions.
 */
package com.sdk.mobile;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.sdk.SDK;

/**
 * SDK权限.
 */
public class SDKPermission {
	
    private String mKey = "[SDK]";
    
	//region 公开接口
    
    /**
     * 判断是否有某项权限.
     */
    public static boolean HasPermission(@NonNull String p_permission) {
        
        try {

            // Before API 23 permissions are granted at install, so only newer devices are checked;
            // older ones, and any check that throws, fall through to true.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

                return ContextCompat.checkSelfPermission(SDK.RootActivity, p_permission) == PackageManager.PERMISSION_GRANTED;

            }

        } catch (Throwable ex) {

        }
        
        return true;
        
    }
    
    /**
     * 判断是否有网络状态访问权限.
     */
    public static boolean HasPermissionOfAccessNetworkState() {
        
        // This is a normal-level permission, granted at install when declared in the manifest, so
        // the result is usually true.
        return HasPermission("android.permission.ACCESS_NETWORK_STATE");
        
    }
    
    /**
     * 跳转到系统设置界面.
     */
    public static void JumpToAppSetting() {

        Activity activity = SDK.RootActivity;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent(Settings.ACTION_SETTINGS);
                SDK.RootActivity.startActivity(intent);
            }
        });
    }
    /**
     * 跳转到当前游戏权限设置界面.
     */
    public static void JumpToGameSetting() {

        Activity activity = SDK.RootActivity;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent();
                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                // The "package:" URI names this app, so the details screen opens on its own page.
                Uri uri = Uri.parse("package:" + SDK.RootActivity.getPackageName());
                intent.setData(uri);
                SDK.RootActivity.startActivity(intent);
            }
        });

    }

    public void JumpToMicrophoneSetting() {
        JumpToGameSetting();
    }

    public void JumpToCameraSetting() {
        JumpToGameSetting();
    }
    public void JumpToDateSetting() {
        JumpToGameSetting();
    }
    public void JumpToPhoneSetting() {
        JumpToGameSetting();
    }
    public void JumpToLocalStoreSetting() {
        JumpToGameSetting();
    }
    public void JumpToLocationSetting() {
        JumpToGameSetting();
    }
    public void JumpToAddressBookSetting() {
        JumpToGameSetting();
    }
    
	//endregion
	
}
