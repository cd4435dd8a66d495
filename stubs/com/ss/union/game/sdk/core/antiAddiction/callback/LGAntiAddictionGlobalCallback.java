// Stand-in for the vendor game SDK's anti-addiction callback (the real SDK can't be had here).
package com.ss.union.game.sdk.core.antiAddiction.callback;

public interface LGAntiAddictionGlobalCallback {
    void onTriggerAntiAddiction();
}
