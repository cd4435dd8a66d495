/*
 * Starts the game SDK, handles its real-name and anti-addiction flow, and opens its protocol
 * screens behind the common SDK base class. Launch registers the global callbacks and then calls
 * LGSDKCore.init. When init succeeds, the device ID is stored and the report, mobile, ad-setting,
 * reward-ad and net objects are built and wired together. Only then does initialized turn true and
 * a pending Init callback run. Init either answers at once after launch or parks one callback for
 * Launch to call.
 */
package com.obsalio;

import android.app.Activity;

import com.bytedance.applog.AppLog;
import com.obsalio.ad.AdSetting;
import com.obsalio.ad.RewardVideoAd;
import com.obsalio.report.OhyooReport;
import com.obsalio.service.OhyooMobile;
import com.obsalio.service.OhyooNet;
import com.sdk.SDK;
import com.sdk.SDKDebug;
import com.sdk.callback.Callback;
import com.sdk.callback.Consumer;
import com.ss.union.game.sdk.core.LGSDKCore;
import com.ss.union.game.sdk.core.LGSDKDevKit;
import com.ss.union.game.sdk.core.antiAddiction.callback.LGAntiAddictionGlobalCallback;
import com.ss.union.game.sdk.core.applog.AppLogAbConfigGetListener;
import com.ss.union.game.sdk.core.applog.c_2;
import com.ss.union.game.sdk.core.init.callback.LGSdkInitCallback;
import com.ss.union.game.sdk.core.realName.callback.LGRealNameCallback;
import com.ss.union.game.sdk.core.realName.entity.LGRealNameRewardInfo;

import f.e.a.a.a.a.f.e0;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class OhyooSdk extends SDK {
    // SDK是否已经启动完成
    private boolean initialized = false;
    // 启动完成后的回调
    private Callback initCallback = null;
    /**
     * Stays empty until init succeeds, so a Login before then reports an empty deviceId.
     */
    private String deviceId = "";

    public OhyooSdk(Activity rootActivity) {
        super(rootActivity);
    }

    /**
     * The "[SDKOhyoo]" key is set only by this constructor, not by the one-argument one.
     */
    public OhyooSdk(Activity rootActivity,Boolean autoLaunch) {
        super(rootActivity, autoLaunch);
        setKey("[SDKOhyoo]");
    }

    /**
     * 启动SDK
     *
     * @param onInit 初始化成功后的回调
     */
    private void initSdk(final Consumer<String> onInit) {
        SDKDebug.Log("SDK启动");
        // The global callbacks are registered before LGSDKCore.init starts, so none of its early
        // events can be missed.
        registerCallbacks();
        LGSDKCore.init(RootActivity, new LGSdkInitCallback() {
            @Override
            public void onInitFailed(int errorCode, String msg) {
                // On failure nothing is built, initialized stays false, and a callback parked by
                // Init is never called.
                SDKDebug.Log("------ sdk init failed, code = " + errorCode + " message = " + msg);
            }

            @Override
            public void onInitSuccess(String deviceID, String installID, String ssID, String uuID) {
                SDKDebug.Log("------ sdk init success, deviceID = " + deviceID + " installID = " + installID + " ssID = " + ssID + " uuID = " + uuID);
                if (onInit != null) {
                    // Only the device ID goes on to Launch; the other IDs are just logged.
                    onInit.Call(deviceID);
                }
            }
        });
    }


    /**
     * 注册各种SDK相关的回调
     */
    private void registerCallbacks() {
        LGSDKDevKit.getRealNameManager().setAntiAddictionGlobalCallback(new LGAntiAddictionGlobalCallback() {
            @Override
            public void onTriggerAntiAddiction() {
                SDKDebug.Log("onTriggerAntiAddiction()：exit: ");
                // Any anti-addiction trigger ends the app through the base class's Exit.
                Exit();
            }
        });
        LGSDKDevKit.getRealNameManager().setGlobalRealNameAuthCallback(new LGRealNameCallback() {
            @Override
            public void onFail(int errorCode, String errorMsg) {
                // The global real-name result is only logged here; CheckRealName passes its own
                // result to its caller.
                SDKDebug.Log("RealNameAuthResult:onFail errorCode : " + errorCode + "--errorMsg = " + errorMsg);
            }

            @Override
            public void onSuccess(boolean isRealNameValid, boolean isAdult, LGRealNameRewardInfo rewardInfo) {
                SDKDebug.Log("RealNameAuthResult:onSuccess isRealNameValid : " + isRealNameValid + "--isAdult = " + isAdult);
            }
        });
        LGSDKCore.registerAbConfigGetListener(new AppLogAbConfigGetListener() {
            @Override
            public void onRemoteAbConfigGet(boolean isUpdate, String abVid) {
                String abResultLog = "ab config get. changed = " + isUpdate + " abConfig = " + abVid;
                // 获取字段值，default 在无法匹配到 key 时使用
                JSONObject defaultValue = new JSONObject();
                try {
                    defaultValue.put("group", "default");
                } catch (Throwable ignore) {
                }
                // The fetched A/B value is only logged and is not stored anywhere.
                JSONObject abResult = AppLog.getAbConfig("test_target", defaultValue);
                SDKDebug.Log("DemoApplication:abResult = " + (abResult != null ? abResult.toString() : ""));
            }
        });
        // The OAID listener is registered only when e0.f(AppContent) returns true.
        if (e0.f(AppContent)) {
            LGSDKCore.registerOaIdListener(new c_2() {
                @Override
                public void a(String oaid) {
                    SDKDebug.Log("OaId = " + oaid);
                }
            });
        }
    }

    @Override
    public void Init(Callback onInit) {
        SDKDebug.Log("初始化");
        // Only one callback is parked: a second Init before launch finishes replaces the first.
        if (this.initialized) {
            onInit.Call();
        } else {
            this.initCallback = onInit;
        }
    }

    @Override
    protected void Launch() {
        initSdk(new Consumer<String>() {
            @Override
            public void Call(String deviceId) {
                // The qualified name is needed because the parameter deviceId shadows the field.
                OhyooSdk.this.deviceId = deviceId;
                setReport(new OhyooReport(deviceId));
                setMobile(new OhyooMobile(deviceId));
                setAdSetting(new AdSetting());
                setRewardAd(new RewardVideoAd());
                setNet(new OhyooNet());
                ((RewardVideoAd) getRewardAd()).setReport((OhyooReport) getReport());
                // The flag is set before the parked callback runs, so an Init call made inside
                // that callback is answered at once.
                initialized = true;
                // 启动完成后通知等待中的初始化回调
                if (initCallback != null) {
                    initCallback.Call();
                }
            }
        });

    }

    @Override
    public String GetUserInfo() {
        SDKDebug.Log("获取用户信息");
        return "";
    }

    @Override
    public void Login(Consumer<Map<String, Object>> onLogin) {
        // The result is built and delivered at once, with result 1, the stored deviceId and fixed
        // openId and token strings.
        Map<String, Object> result = new HashMap<>();
        result.put("result", 1);
        result.put("deviceId", deviceId);
        result.put("openId", "aaa");
        result.put("token", "aaa");
        if (onLogin != null) {
            onLogin.Call(result);
        }
        SDKDebug.Log("登入");
    }

    @Override
    public void OpenIdentifyProtocol() {
        SDKDebug.Log("打开实名认证协议");
        LGSDKDevKit.openIdentifyProtocol();
    }

    @Override
    public void CheckRealName(Consumer<Map<String, Object>> callBack) {
        SDKDebug.Log("检测实名认证");
        // Both outcomes give the same two keys. For example, onSuccess(true, false) gives
        // {isRealName: true, isAdult: false}. Any failure gives false for both, so the caller
        // cannot tell a failure from a device that has no real name.
        LGSDKDevKit.getRealNameManager().checkDeviceRealName(new LGRealNameCallback() {
            @Override
            public void onFail(int errorCode, String errorMsg) {
                Map<String, Object> result = new HashMap<>();
                result.put("isRealName", false);
                result.put("isAdult", false);
                if (callBack != null) {
                    callBack.Call(result);
                }
            }

            @Override
            public void onSuccess(boolean isRealNameValid, boolean isAdult, LGRealNameRewardInfo rewardInfo) {
                Map<String, Object> result = new HashMap<>();
                result.put("isRealName", isRealNameValid);
                result.put("isAdult", isAdult);
                if (callBack != null) {
                    callBack.Call(result);
                }
            }
        });
    }

    @Override
    public void OpenPrivacyProtocol() {
        SDKDebug.Log("打开隐私政策");
        LGSDKDevKit.openPrivacyProtocol();
    }

    @Override
    public void OpenUserProtocol() {
        SDKDebug.Log("打开用户协议");
        LGSDKDevKit.openUserProtocol();
    }
}
