// Stand-in for the vendor game SDK's real-name service (a sign-in service, not rebuilt here).
// The device counts as not verified and not adult unless a test's own call sets its state.
package com.ss.union.game.sdk.core.realName;

import com.ss.union.game.sdk.core.antiAddiction.callback.LGAntiAddictionGlobalCallback;
import com.ss.union.game.sdk.core.realName.callback.LGRealNameCallback;
import com.ss.union.game.sdk.core.realName.entity.LGRealNameRewardInfo;

public class LGRealNameManager {
    private boolean realNameValid = false;
    private boolean adult = false;
    private LGAntiAddictionGlobalCallback antiAddictionCallback;
    private LGRealNameCallback realNameAuthCallback;

    public void setDeviceState(boolean realNameValid, boolean adult) {
        this.realNameValid = realNameValid;
        this.adult = adult;
    }

    public void setAntiAddictionGlobalCallback(LGAntiAddictionGlobalCallback callback) {
        antiAddictionCallback = callback;
    }

    public void setGlobalRealNameAuthCallback(LGRealNameCallback callback) {
        realNameAuthCallback = callback;
    }

    public void checkDeviceRealName(LGRealNameCallback callback) {
        callback.onSuccess(realNameValid, adult, new LGRealNameRewardInfo());
    }
}
