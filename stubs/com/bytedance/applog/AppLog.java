// Stand-in for the analytics library (the real one can't be had here): no experiment is served,
// and each event is logged.
package com.bytedance.applog;

import android.util.Log;

import org.json.JSONObject;

public class AppLog {
    public static <T> T getAbConfig(String key, T defaultValue) {
        return defaultValue;
    }

    public static void onEventV3(String event, JSONObject params) {
        Log.i("AppLog", event + " " + params);
    }
}
