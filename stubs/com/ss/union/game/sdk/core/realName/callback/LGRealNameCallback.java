// Stand-in for the vendor game SDK's real-name callback (the real SDK can't be had here).
package com.ss.union.game.sdk.core.realName.callback;

import com.ss.union.game.sdk.core.realName.entity.LGRealNameRewardInfo;

public interface LGRealNameCallback {
    void onSuccess(boolean isRealNameValid, boolean isAdult, LGRealNameRewardInfo rewardInfo);

    void onFail(int errorCode, String errorMsg);
}
