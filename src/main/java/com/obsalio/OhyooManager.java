package com.obsalio;

import android.app.Activity;

import com.sdk.SDKManager;
import com.sdk.callback.BiConsumer;

public class OhyooManager extends SDKManager {
    public OhyooManager(Activity rootActivity, BiConsumer<String, String> showError) {
        super(rootActivity, showError);
        // Always passes true as isDebug when building the OhyooSdk.
        setSDK(new OhyooSdk(rootActivity, true));
    }
}
