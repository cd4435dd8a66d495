// Stand-in for the ad mediation constants (the real ad SDK can't be had here).
package com.bytedance.msdk.api;

public class TTAdConstant {
    public enum GroMoreRitScenes {
        CUSTOMIZE_SCENES
    }
}
