// Stand-in for the vendor game SDK's A/B config listener (the real SDK can't be had here).
package com.ss.union.game.sdk.core.applog;

public interface AppLogAbConfigGetListener {
    void onRemoteAbConfigGet(boolean isUpdate, String abVid);
}
