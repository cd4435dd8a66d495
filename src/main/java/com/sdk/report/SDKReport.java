package com.sdk.report;

/**
 * SDK 数据上报, 默认实现不上报任何数据.
 */
public class SDKReport {

  //region 公开接口

    /**
     * 上报自定义事件.
     */
    public void ReportCustomEvent(String p_eventName, String p_eventData) {
    }

    /**
     * 上报游戏流程.
     */
    public void ReportGameProgress(String p_step) {
    }

    /**
     * 上报登入.
     */
    public void ReportLogin(String p_openId, long p_loginTime) {
    }

    /**
     * 上报登出.
     */
    public void ReportLogout(long p_offlineTime) {
    }

    /**
     * 上报注册用户.
     */
    public void ReportRegister(String p_openId) {
    }

  //endregion

}
