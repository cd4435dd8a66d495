/*
 * Static bridge between a game engine and one SDK instance. The engine calls static methods with
 * event names or JSON strings, and results come back through the BiConsumer given to the
 * constructor as pairs of event name and JSON data. Each callback-based call wraps an engine event
 * name in an SDK callback that, when fired, goes through RunEngineEventEmit, which serializes the
 * map with JSONObject or sends an empty string. The constructor must run before any static method
 * that uses sSDK. A logout is reported only if a login has been reported since the last logout.
 */
package com.sdk;

import android.app.Activity;
import android.view.KeyEvent;

import com.sdk.callback.BiConsumer;
import com.sdk.callback.Callback;
import com.sdk.callback.Consumer;
import com.sdk.callback.Supplier;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class SDKManager {
    /**
     * Keys looked up in the adEvent JSON that ShowRewardVideoAd receives; each maps to the engine
     * event name emitted for that ad stage.
     */
    static String SkipVideoAdEventKey = "SkipVideoAdEvent";
    static String CloseVideoAdEventKey = "CloseVideoAdEvent";
    static String ClickVideoAdEventKey = "ClickVideoAdEvent";
    static String ErrorVideoAdEventKey = "ErrorVideoAdEvent";
    static String BeginVideoAdEventKey = "BeginVideoAdEvent";
    static String FinishVideoAdEventKey = "FinishVideoAdEvent";

    private static SDK sSDK;
    private static String sLogKey = "";
    /**
     * Engine emitter. RunEngineEventEmit checks it for null, so with a null emitter events are
     * dropped.
     */
    private static BiConsumer<String, String> sRunEventEmit;
    /**
     * Starts false, so ReportLogout does nothing until ReportLogin has run.
     */
    private static boolean sCanReportLogout;

    /**
     * Builds the SDK with autoLaunch false; a new instance replaces the static SDK and emitter for
     * every caller.
     */
    public SDKManager(Activity rootActivity, BiConsumer<String, String> runEventEmit) {
        sRunEventEmit = runEventEmit;
        sLogKey = "[SDKManager]";

        setSDK(new SDK(rootActivity));

        Log("启动SDK");
    }

    /**
     * Its result decides whether OnKeyDown passes a first back press on to the engine.
     */
    public static boolean Black() {
        return sSDK.getMobile().Black();
    }

    /**
     * With the SDK shown, the callback runs synchronously and emits a JSON object in which
     * isRealName and isAdult are both 1.
     */
    public static void CheckRealName(String realNameVerifiedCbEvent) {
        Consumer<Map<String, Object>> realNameVerifiedCallback = new Consumer<Map<String, Object>>() {
            @Override
            public void Call(Map<String, Object> dRet) {
                RunEngineEventEmit(realNameVerifiedCbEvent, dRet);
            }
        };
        Log("接到是否实名认证");
        sSDK.CheckRealName(realNameVerifiedCallback);
    }

    public static void CopyTextToClipboard(String text) {
        sSDK.getMobile().CopyTextToClipboard(text);
    }

    /**
     * Only logs; no ad is created.
     */
    public static void CreateFullScreenVideoAd(String adId) {
        Log("接到创建全屏视频广告");
    }

    public static void CreateRewardVideoAd(String adId) {
        Log("接到创建激励视频广告");
        sSDK.getRewardAd().CreateVideoAd(adId);
    }

    public static void Exit() {
        sSDK.Exit();
    }

    public static String GetDeviceID() {
        String deviceId = sSDK.getMobile().GetDeviceID();
        Log("接到获取设备ID:" + deviceId);
        return deviceId;
    }

    public static String GetDeviceModel() {
        return sSDK.getMobile().GetDeviceModel();
    }

    /**
     * Builds the payload for ad error events, e.g. code 1001 with msg "timeout" serializes to
     * {"code":1001,"msg":"timeout"}.
     */
    public static Map<String, Object> GetErrorDic(Number dCode, String dMsg) {
        final Map<String, Object> dErrorDic = new HashMap<>();
        dErrorDic.put("code", dCode);
        dErrorDic.put("msg", dMsg);

        return dErrorDic;
    }

    public static String GetNetStateKey() {
        // Reads the network state twice, once for the log line and once for the return value.
        Log("接到获取网络状态：" + sSDK.getNet().GetNetStateKey());
        return sSDK.getNet().GetNetStateKey();
    }

    public static boolean GetPersonalAdsSwitch() {
        boolean enabled = sSDK.getAdSetting().GetPersonalAdsSwitch();
        Log("接到获取个性化广告开关:" + enabled);
        return enabled;
    }

    public static String GetUserInfo() {
        Log("获取用户信息");
        return sSDK.GetUserInfo();
    }

    /**
     * The engine event named initCbEvent is emitted with empty data once the SDK calls back.
     */
    public static void Init(String initCbEvent) {
        Callback initCallback = new Callback() {
            @Override
            public void Call() {
                RunEngineEventEmit(initCbEvent);
            }
        };
        Log("接到初始化");
        sSDK.Init(initCallback);
    }

    public static void JumpToAddressBookSetting() {
        Log("接到跳转到通讯录设置");
        sSDK.getPermission().JumpToAddressBookSetting();
    }

    public static void JumpToCameraSetting() {
        Log("接到跳转到摄像机设置");
        sSDK.getPermission().JumpToCameraSetting();
    }

    public static void JumpToDateSetting() {
        Log("接到跳转到日期设置");
        sSDK.getPermission().JumpToDateSetting();
    }

    public static void JumpToLocalStoreSetting() {
        Log("接到跳转到本地存储设置");
        sSDK.getPermission().JumpToLocalStoreSetting();
    }

    public static void JumpToLocationSetting() {
        Log("接到跳转到定位设置");
        sSDK.getPermission().JumpToLocationSetting();
    }

    public static void JumpToMicrophoneSetting() {
        Log("接到跳转到麦克风设置");
        sSDK.getPermission().JumpToMicrophoneSetting();
    }

    public static void JumpToPhoneSetting() {
        Log("接到跳转到电话状态设置");
        sSDK.getPermission().JumpToPhoneSetting();
    }

    /**
     * Emits the map from SDK.Login; with the SDK shown that is result 1, openId "1", token "1" and
     * an empty deviceId.
     */
    public static void Login(String loginCbEvent) {
        Consumer<Map<String, Object>> loginCallback = new Consumer<Map<String, Object>>() {
            @Override
            public void Call(Map<String, Object> dLoginData) {
                RunEngineEventEmit(loginCbEvent, dLoginData);
            }
        };
        Log("接到登入");
        sSDK.Login(loginCallback);
    }

    public static void LongVibration() {
        sSDK.getMobile().LongVibration();
    }

    public static void OnExit() {
        Log("触发App退出事件");
        sSDK.getEvent().OnExit();
    }

    public static void OnHide() {
        Log("触发App进入后台事件");
        sSDK.getEvent().OnHide();
    }

    public static boolean OnKeyDown(int keyCode, KeyEvent event, Supplier<Boolean> callGameEngineOnKeyDownCallback) {
        // Only a first back press (repeat count 0) is checked: if Black() returns false the key is
        // reported as unhandled and the engine never sees it. Every other key, a repeated back
        // press, or a back press while Black() is true goes to the engine callback, and its result
        // is returned.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            if (!Black()) {
                return false;
            }
        }


        return callGameEngineOnKeyDownCallback.Call();
    }

    public static void OnShow() {
        Log("触发App进入前台事件");
        sSDK.getEvent().OnShow();
    }

    public static void OpenIdentifyProtocol() {
        Log("接到打开实名认证协议");
        sSDK.OpenIdentifyProtocol();
    }

    public static void OpenPrivacyProtocol() {
        Log("接到打开隐私政策");
        sSDK.OpenPrivacyProtocol();
    }

    public static void OpenUserProtocol() {
        Log("接到打开用户协议");
        sSDK.OpenUserProtocol();
    }

    public static void RegisterExitEvent(String onExitCb) {
        Log("注册App退出事件");
        // Hands SDKEvent a callback that emits onExitCb with empty data whenever SDKEvent invokes
        // it; the hide and show registrations below work the same way.
        Callback onExitCallback = new Callback() {
            @Override
            public void Call() {
                RunEngineEventEmit(onExitCb);
            }
        };

        sSDK.getEvent().RegisterExit(onExitCallback);
    }

    public static void RegisterHideEvent(String onHideCb) {
        Log("注册App进入后台事件");
        Callback onHideCallback = new Callback() {
            @Override
            public void Call() {
                RunEngineEventEmit(onHideCb);
            }
        };
        sSDK.getEvent().RegisterHide(onHideCallback);
    }

    public static void RegisterShowEvent(String onShowCb) {
        Log("注册App进入前台事件");
        Callback onShowCallback = new Callback() {
            @Override
            public void Call() {
                RunEngineEventEmit(onShowCb);
            }
        };

        sSDK.getEvent().RegisterShow(onShowCallback);
    }

    public static void ReportCustomEvent(String dEventName, String dEventData) {
        Log("接到上报自定义事件,事件：" + dEventName + ",参数：" + dEventData);
        sSDK.getReport().ReportCustomEvent(dEventName, dEventData);
    }

    public static void ReportGameProgress(String dStep) {
        Log("接到上报游戏流程," + dStep);
        sSDK.getReport().ReportGameProgress(dStep);
    }

    public static void ReportLogin(String dOpenID, String dLoginTime) {
        // Set before parsing, so one later ReportLogout is enabled even if dLoginTime is not a
        // decimal long and parseLong throws NumberFormatException.
        sCanReportLogout = true;
        Log("接到openID<" + dOpenID + ">上报登入:" + dLoginTime);
        sSDK.getReport().ReportLogin(dOpenID, Long.parseLong(dLoginTime));
    }

    public static void ReportLogout(String dOfflineTime) {
        if (!sCanReportLogout) {
            return;
        }
        // Cleared before parsing, so if dOfflineTime fails to parse, further calls are still
        // ignored until the next ReportLogin.
        sCanReportLogout = false;

        Log("接到上报登出：" + dOfflineTime);
        sSDK.getReport().ReportLogout(Long.parseLong(dOfflineTime));
    }

    public static void ReportRegister(String dOpenId) {
        Log("接到上报注册用户");
        sSDK.getReport().ReportRegister(dOpenId);
    }

    /**
     * Events without data are sent with an empty string as their data.
     */
    private static void RunEngineEventEmit(String dEventName) {
        RunEngineEventEmit(dEventName, null);
    }

    public static boolean SetPersonalAdsSwitch(boolean enabled) {
        Log("接到设置个性化广告开关:" + enabled);
        return sSDK.getAdSetting().SetPersonalAdsSwitch(enabled);
    }

    public static void ShortVibration() {
        sSDK.getMobile().ShortVibration();
    }

    /**
     * Only logs; none of the parameters are used.
     */
    public static void ShowFullScreenVideoAd(String circleEvent, String betEvent, String bulletEvent, String dayExtraEvent, String adEvent, String jsonOrEmpty) {
        Log("接到显示全屏视频广告");
    }

    public static void ShowMsg(String s) {
        SDKCommon.ShowMsg(s);
    }

    /**
     * adEvent is a JSON object that maps the VideoAdEvent keys to engine event names, and adParams
     * is parsed and passed to ShowVideoAd as a map. Every stage emits its mapped name with empty
     * data, except the error stage, which sends code and msg.
     */
    public static void ShowRewardVideoAd(String adEvent, String adParams) {

        Log("接到显示激励视频广告");
        // Parsed once here; each callback captures the map and looks up its event name only when
        // it fires.
        final Map<String, Object> adEventDic = SDKCommon.JsonToDic(adEvent);
        // An empty adParams string becomes a null map passed to ShowVideoAd.
        final Map<String, Object> params = SDKCommon.JsonToDic(adParams);

        final Callback videoAdBeginCallback = new Callback() {
            @Override
            public void Call() {
                RunEngineEventEmit((String) adEventDic.get(BeginVideoAdEventKey));
            }
        };

        final Callback videoAdClickCallback = new Callback() {
            @Override
            public void Call() {
                RunEngineEventEmit((String) adEventDic.get(ClickVideoAdEventKey));
            }
        };

        final Callback videoAdFinishCallback = new Callback() {
            @Override
            public void Call() {
                RunEngineEventEmit((String) adEventDic.get(FinishVideoAdEventKey));
            }
        };

        final Callback videoAdCloseCallback = new Callback() {
            @Override
            public void Call() {
                RunEngineEventEmit((String) adEventDic.get(CloseVideoAdEventKey));
            }
        };
        final Callback videoAdSkipCallback = new Callback() {
            @Override
            public void Call() {
                RunEngineEventEmit((String) adEventDic.get(SkipVideoAdEventKey));
            }
        };

        final BiConsumer<Number, String> videoAdErrorCallback = new BiConsumer<Number, String>() {
            @Override
            public void Call(Number dCode, String dMsg) {
                RunEngineEventEmit((String) adEventDic.get(ErrorVideoAdEventKey), GetErrorDic(dCode, dMsg));
            }
        };
        // The argument order is begin, finish, click, close, skip, error, params, which differs
        // from the order the callbacks are declared in; it must match ShowVideoAd's parameters.
        sSDK.getRewardAd().ShowVideoAd(videoAdBeginCallback, videoAdFinishCallback, videoAdClickCallback, videoAdCloseCallback, videoAdSkipCallback, videoAdErrorCallback, params);
    }

    /**
     * A protected instance method that writes the static field, so a subclass can install an SDK
     * subclass, e.g. one overriding Launch.
     */
    protected void setSDK(SDK s) {
        sSDK = s;
    }

    private static void RunEngineEventEmit(String dEventName, Map<String, Object> dData) {
        // Data is serialized with org.json's JSONObject, e.g. an error map becomes
        // {"code":1,"msg":"x"}. The emitter runs on whichever thread fired the SDK callback.
        String dDataStr = dData == null ? "" : new JSONObject(dData).toString();

        Log("对引擎发送事件---->" + dEventName + "---->" + dDataStr);

        if (sRunEventEmit != null) {
            sRunEventEmit.Call(dEventName, dDataStr);
        }
    }

    /**
     * Discards its message, but callers still build their log strings before calling it.
     */
    public static void Log(String dMsg) {
    }
}
