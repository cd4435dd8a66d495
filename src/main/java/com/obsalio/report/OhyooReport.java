/*
 * Turns the SDK's report calls into analytics events. Each public method packs its arguments into
 * a map and hands it to send with a fixed event name. send copies the map, adds device_id, writes
 * a debug line and passes the params to AppLog.onEventV3 as one JSON object. The device id is the
 * only state, and it is set once in the constructor, so every event from one instance carries the
 * same id.
 */
package com.obsalio.report;

import com.bytedance.applog.AppLog;
import com.sdk.SDKCommon;
import com.sdk.SDKDebug;
import com.sdk.report.SDKReport;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Sends each report as one analytics event, its params built from the call's arguments plus the
 * device id from init.
 */
public class OhyooReport extends SDKReport {
    /**
     * Put into every event's params; a null here is sent as the value of device_id.
     */
    private final String deviceId;

    public OhyooReport(String deviceId) {
        this.deviceId = deviceId;
    }

    private void send(String name, Map<String, Object> data) {
        // Copying leaves the caller's map untouched, and null data still sends the event, with
        // device_id as its only param.
        Map<String, Object> params = data == null ? new HashMap<>() : new HashMap<>(data);
        // Put after the copy, so it overwrites any device_id key the caller supplied.
        params.put("device_id", deviceId);
        SDKDebug.Log("上报:" + name + "," + params);
        // The JSON keys follow the HashMap's iteration order, not insertion order, which is why
        // OhyooReportTest sorts them before comparing.
        AppLog.onEventV3(name, new JSONObject(params));
    }

    @Override
    public void ReportCustomEvent(String eventName, String eventData) {
        // OhyooReportTest expects an empty eventData to still send the event, carrying only
        // device_id.
        send(eventName, SDKCommon.JsonToDic(eventData));
    }

    @Override
    public void ReportGameProgress(String step) {
        Map<String, Object> data = new HashMap<>();
        data.put("step", step);
        send("game_progress", data);
    }

    @Override
    public void ReportLogin(String openId, long loginTime) {
        Map<String, Object> data = new HashMap<>();
        data.put("open_id", openId);
        // Stored as a long, so it reaches the JSON as a number, not a string.
        data.put("login_time", loginTime);
        send("login", data);
    }

    @Override
    public void ReportLogout(long offlineTime) {
        Map<String, Object> data = new HashMap<>();
        data.put("offline_time", offlineTime);
        send("logout", data);
    }

    @Override
    public void ReportRegister(String openId) {
        Map<String, Object> data = new HashMap<>();
        data.put("open_id", openId);
        send("register", data);
    }

    /** 上报广告请求 */
    public void reportAdRequest(Map<String, Object> data) {
        // Not an SDKReport override, so only code holding an OhyooReport can call it;
        // RewardVideoAdTest expects the slot id here as rit_id.
        send("ad_request", data);
    }

    /** 上报广告加载结果 */
    public void reportAdLoadResult(Map<String, Object> data) {
        send("ad_load_result", data);
    }
}
