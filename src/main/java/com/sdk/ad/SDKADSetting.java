/*
 * Holds one in-memory personalized-ads flag, on by default; the setter stores its argument and
 * returns it unchanged.
 */
package com.sdk.ad;

/**
 * SDK广告设置类.
 */
public class SDKADSetting {
	
	private boolean mPersonalAdsSwitch = true;
	
	/**
	 * 获取个性化广告状态.
	 */
	public boolean GetPersonalAdsSwitch() {
		
		return mPersonalAdsSwitch;
		
	}
	
	/**
	 * 设置个性化广告状态.
	 */
	public boolean SetPersonalAdsSwitch(boolean p_enable) {
		
		mPersonalAdsSwitch = p_enable;
		return p_enable;
		
	}
	
}
