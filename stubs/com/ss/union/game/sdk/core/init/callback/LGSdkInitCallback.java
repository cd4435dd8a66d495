// Stand-in for the vendor game SDK's init callback (the real SDK can't be had here).
package com.ss.union.game.sdk.core.init.callback;

public interface LGSdkInitCallback {
    void onInitSuccess(String deviceID, String installID, String ssID, String uuID);

    void onInitFailed(int errorCode, String msg);
}
