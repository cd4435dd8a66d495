/*
 * Holds the id passed to the constructor and returns it unchanged from every GetDeviceID call.
 */
package com.obsalio.service;

import com.sdk.mobile.SDKMobile;

/**
 * Answers the device id that the vendor SDK gave at init.
 */
public class OhyooMobile extends SDKMobile {
    private final String deviceId;

    public OhyooMobile(String deviceId) {
        this.deviceId = deviceId;
    }

    @Override
    public String GetDeviceID() {
        return deviceId;
    }
}
