// Stand-in for the vendor's ad mediation service (an ad service, not rebuilt here): loads answer on
// the main thread, an error for a blank slot id, else an ad that shows as a dialog.
package com.ss.union.game.sdk.ad.ad_mediation;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.ss.union.game.sdk.ad.ad_mediation.dto.LGMediationAdRewardVideoAdDTO;
import com.ss.union.game.sdk.ad.ad_mediation.type.LGMediationAdRewardVideoAd;

public class LGMediationAdService {
    private boolean personalizedAdsBlocked = false;

    public interface MediationRewardVideoAdListener {
        void onError(int code, String message);

        void onRewardVideoAdLoad(LGMediationAdRewardVideoAd ad);

        void onRewardVideoCached(LGMediationAdRewardVideoAd ad);
    }

    public void blockPersonalizedAds(boolean block) {
        personalizedAdsBlocked = block;
    }

    public void loadRewardVideoAd(Activity activity, LGMediationAdRewardVideoAdDTO dto, MediationRewardVideoAdListener listener) {
        final boolean personalized = !personalizedAdsBlocked;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (dto.codeID == null || dto.codeID.trim().isEmpty()) {
                listener.onError(40001, "invalid slot id");
                return;
            }
            LGMediationAdRewardVideoAd ad = new LGMediationAdRewardVideoAd(dto.codeID, personalized);
            listener.onRewardVideoAdLoad(ad);
            listener.onRewardVideoCached(ad);
        });
    }
}
