/*
 * Holds one Android activity and its application context in static fields and builds one of each
 * helper object (events, reporting, device, permissions, ad settings, reward video, network),
 * exposing them through getters and setters. Login, the real-name check and Init answer their
 * callbacks at once with fixed values. Exit fires the exit event and then ends the process.
 * Because RootActivity and AppContent are static, building a second SDK replaces them for every
 * class that reads them, such as SDKCommon.ShowMsg.
 */
package com.sdk;

import android.app.Activity;
import android.content.Context;

import com.sdk.ad.SDKADSetting;
import com.sdk.ad.SDKRewardVideoAd;
import com.sdk.ad.SDKVideoAd;
import com.sdk.callback.Callback;
import com.sdk.callback.Consumer;
import com.sdk.mobile.SDKEvent;
import com.sdk.mobile.SDKMobile;
import com.sdk.mobile.SDKNet;
import com.sdk.mobile.SDKPermission;
import com.sdk.report.SDKReport;

import java.util.HashMap;
import java.util.Map;

public class SDK {
  /**
   * Static, so other classes read it without an instance; each new SDK overwrites it through
   * setRootActivity.
   */
  public static Activity RootActivity;
  public static Context AppContent;

  /**
   * Forwarded to SDKDebug.SetLogKey by setKey; the constructor sets it to "[SDK]".
   */
  private String mKey = "";
  private SDKEvent mEvent = null;
  private SDKReport mReport = null;
  private SDKMobile mMobile = null;
  private SDKPermission mPermission = null;
  private SDKADSetting mAdSetting = null;
  private SDKVideoAd mRewardAd = null;
  private SDKNet mNet = null;

  /**
   * Same as passing false, so building the object never leads to Launch.
   */
  public SDK(Activity rootActivity) {
    this(rootActivity, false);
  }

  /**
   * rootActivity must be non-null because getApplication is called on it. A null autoLaunch throws
   * NullPointerException when unboxed. The log key and the static activity and context are set
   * before any helper object is built.
   */
  public SDK(Activity rootActivity, Boolean autoLaunch) {
    setKey("[SDK]");

    setRootActivity(rootActivity);
    setAppContent(rootActivity.getApplication());

    setEvent(new SDKEvent());
    setReport(new SDKReport());
    setMobile(new SDKMobile());
    setPermission(new SDKPermission());
    setAdSetting(new SDKADSetting());
    setRewardAd(new SDKRewardVideoAd());
    setNet(new SDKNet());

    // Launch runs only if CheckNet invokes the callback; when that happens depends on SDKNet.
    if (autoLaunch) {
      getNet().CheckNet(new Callback() {
        @Override
        public void Call() {
          Launch();
        }
      });
    }
  }

  /**
   * No work here. Subclasses can override this hook, which the constructor triggers through
   * CheckNet when autoLaunch is true.
   */
  protected void Launch() {
  }

  /**
   * Runs the callback synchronously on the caller's thread with no other setup; a null callback
   * makes this a no-op.
   */
  public void Init(Callback initCallback) {

    if (initCallback != null) {
      initCallback.Call();
    }
  }

  public SDKADSetting getAdSetting() {
    return this.mAdSetting;
  }

  public SDKEvent getEvent() {
    return this.mEvent;
  }

  public SDKMobile getMobile() {
    return this.mMobile;
  }

  public SDKNet getNet() {
    return this.mNet;
  }

  public SDKPermission getPermission() {
    return this.mPermission;
  }

  public SDKReport getReport() {
    return this.mReport;
  }

  public SDKVideoAd getRewardAd() {
    return this.mRewardAd;
  }

  /**
   * This and the next two protocol openers do nothing here; they are public and non-final, so a
   * subclass can override them.
   */
  public void OpenIdentifyProtocol() {
  }

  public void OpenPrivacyProtocol() {
  }

  public void OpenUserProtocol() {
  }

  public void setAdSetting(SDKADSetting dSettingData) {
    this.mAdSetting = dSettingData;
  }

  public void setAppContent(Context dAppContentData) {
    AppContent = dAppContentData;
  }

  public void setEvent(SDKEvent dEventData) {
    this.mEvent = dEventData;
  }

  /**
   * Also pushes the key into SDKDebug's static log key, so the most recently set key is the one in
   * effect for all callers.
   */
  public void setKey(String dKeyData) {
    this.mKey = dKeyData;
    SDKDebug.SetLogKey(this.mKey);
  }

  public void setMobile(SDKMobile dMobileData) {
    this.mMobile = dMobileData;
  }

  public void setNet(SDKNet dNet) {
    this.mNet = dNet;
  }

  public void setPermission(SDKPermission dPermissionData) {
    this.mPermission = dPermissionData;
  }

  public void setReport(SDKReport dReportData) {
    this.mReport = dReportData;
  }

  public void setRewardAd(SDKVideoAd dRewardVideoData) {
    this.mRewardAd = dRewardVideoData;
  }

  public void setRootActivity(Activity dRootActivityData) {
    RootActivity = dRootActivityData;
  }

  /**
   * Always reports a verified adult, with both flags as the integer 1, delivered synchronously
   * before this method returns.
   */
  public void CheckRealName(Consumer<Map<String, Object>> realNameVerifiedCallback) {
    final Map<String, Object> dMap = new HashMap<String, Object>();

    dMap.put("isRealName", 1);
    dMap.put("isAdult", 1);

    if (realNameVerifiedCallback != null) {
      realNameVerifiedCallback.Call(dMap);
    }
  }

  public String GetUserInfo() {

    return "";
  }

  /**
   * Answers synchronously with fixed values: result 1, openId "1", token "1" and an empty
   * deviceId. SDKManager.Login serializes this map for the engine.
   */
  public void Login(Consumer<Map<String, Object>> loginCallback) {
    final Map<String, Object> dMap = new HashMap<String, Object>();

    dMap.put("result", 1);
    dMap.put("openId", "1");
    dMap.put("deviceId", "");
    dMap.put("token", "1");

    if (loginCallback != null) {
      loginCallback.Call(dMap);
    }
  }

  /**
   * OnExit is called before System.exit(0), so whatever it does synchronously finishes before the
   * process ends; no statement after this call runs.
   */
  public void Exit() {
    getEvent().OnExit();

    System.exit(0);
  }

}
