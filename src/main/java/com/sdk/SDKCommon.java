/*
 * Static helpers shared by the SDK classes: map-to-JSON and JSON-to-map conversion through
 * JsonUtil, a short toast with a custom layout shown on SDK.RootActivity, and the current Unix
 * time in seconds.
 */
package com.sdk;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import f.a.a.JsonUtil;

import java.util.Date;
import java.util.Map;

public class SDKCommon {
  public static String DicToJson(Map<String, Object> dMap) {

    // A null map gives an empty string rather than a JSON text.
    if (dMap == null) {
      return "";
    }

    return JsonUtil.toJson(dMap);
  }

  public static Map<String, Object> JsonToDic(String dJsonData) {
    // An empty string gives null; a null argument throws NullPointerException here.
    if (dJsonData.length() == 0) {
      return null;
    }

    return JsonUtil.fromJson(dJsonData);
  }

  public static void ShowMsg(String dMsg) {
    // Toast views are built on the UI thread, so the work is posted to the activity, which an SDK
    // constructor must already have set.
    SDK.RootActivity.runOnUiThread(new Runnable() {
      @Override
      public void run() {
        LayoutInflater dInflater = SDK.RootActivity.getLayoutInflater();
        View dToastView = dInflater.inflate(R.layout.toast, (ViewGroup) SDK.RootActivity.findViewById(R.id.toast_content));
        TextView dMsgLbl = dToastView.findViewById(R.id.toast_content_tv);

        dMsgLbl.setText(dMsg);

        Toast toast = new Toast(SDK.RootActivity);

        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setView(dToastView);
        toast.show();
      }
    });

  }

  public static int NowTimeStamp_s() {
    long dTimeStamp = (new Date()).getTime();

    // Milliseconds divided by 1000 and then cast, e.g. 1700000000123 ms becomes 1700000000.
    return (int) (dTimeStamp / 1000);
  }
}
