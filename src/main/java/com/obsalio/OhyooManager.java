package com.obsalio;

import android.app.Activity;

import com.sdk.SDKManager;
import com.sdk.callback.BiConsumer;

public class OhyooManager extends SDKManager {
    public OhyooManager(Activity rootActivity, BiConsumer<String, String> runEventEmit) {
        super(rootActivity, runEventEmit);
        // Always passes true as autoLaunch when building the OhyooSdk.
        setSDK(new OhyooSdk(rootActivity, true));
    }
}
