package com.obsalio.ad;

import com.sdk.ad.SDKADSetting;
import com.ss.union.game.sdk.ad.LGAdManager;
import com.ss.union.game.sdk.ad.ad_mediation.LGMediationAdService;

public class AdSetting extends SDKADSetting {

    @Override
    public boolean GetPersonalAdsSwitch() {
        return super.GetPersonalAdsSwitch();
    }

    @Override
    public boolean SetPersonalAdsSwitch(boolean value) {
        // The base class's return value, not the argument, goes to the mediation service and back
        // to the caller, so both agree. The service blocks personalised ads when handed true, so it
        // gets the opposite of the switch.
        value = super.SetPersonalAdsSwitch(value);
        LGMediationAdService mediationAdService = LGAdManager.getMediationAdService();
        //设置是否屏蔽个性化广告
        mediationAdService.blockPersonalizedAds(!value);
        return value;
    }
}
