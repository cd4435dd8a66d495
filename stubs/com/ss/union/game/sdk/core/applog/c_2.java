// Stand-in for the vendor game SDK's OAID listener, under its obfuscated name (the real SDK can't be had here).
package com.ss.union.game.sdk.core.applog;

public interface c_2 {
    void a(String oaid);
}
