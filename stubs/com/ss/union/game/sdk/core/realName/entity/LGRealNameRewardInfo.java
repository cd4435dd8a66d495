// Stand-in for the vendor game SDK's real-name reward info (the real SDK can't be had here).
package com.ss.union.game.sdk.core.realName.entity;

public class LGRealNameRewardInfo {
}
