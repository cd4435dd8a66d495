// Stand-in for the vendor game SDK's core (the real SDK can't be had here): init answers on the
// main thread with ids it makes, then calls the registered A/B config and OAID listeners.
package com.ss.union.game.sdk.core;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.ss.union.game.sdk.core.applog.AppLogAbConfigGetListener;
import com.ss.union.game.sdk.core.applog.c_2;
import com.ss.union.game.sdk.core.init.callback.LGSdkInitCallback;

import java.util.UUID;

public class LGSDKCore {
    private static AppLogAbConfigGetListener abConfigGetListener;
    private static c_2 oaIdListener;

    public static void registerAbConfigGetListener(AppLogAbConfigGetListener listener) {
        abConfigGetListener = listener;
    }

    public static void registerOaIdListener(c_2 listener) {
        oaIdListener = listener;
    }

    public static void init(Context context, LGSdkInitCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> {
            String deviceID = UUID.randomUUID().toString();
            Log.i("LGSDKCore", "init success, deviceID = " + deviceID);
            callback.onInitSuccess(deviceID, UUID.randomUUID().toString(),
                    UUID.randomUUID().toString(), UUID.randomUUID().toString());
            if (abConfigGetListener != null) {
                abConfigGetListener.onRemoteAbConfigGet(false, "");
            }
            if (oaIdListener != null) {
                oaIdListener.a(UUID.randomUUID().toString());
            }
        });
    }
}
