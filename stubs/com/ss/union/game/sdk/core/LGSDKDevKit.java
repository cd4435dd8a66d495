// Stand-in for the vendor game SDK's dev kit (the real SDK can't be had here): the protocol pages
// are logged instead of opened.
package com.ss.union.game.sdk.core;

import android.util.Log;

import com.ss.union.game.sdk.core.realName.LGRealNameManager;

public class LGSDKDevKit {
    private static final LGRealNameManager realNameManager = new LGRealNameManager();

    public static LGRealNameManager getRealNameManager() {
        return realNameManager;
    }

    public static void openIdentifyProtocol() {
        Log.i("LGSDKDevKit", "open identify protocol");
    }

    public static void openPrivacyProtocol() {
        Log.i("LGSDKDevKit", "open privacy protocol");
    }

    public static void openUserProtocol() {
        Log.i("LGSDKDevKit", "open user protocol");
    }
}
