// Stand-in for a Google Mobile Ads SDK internal (play-services-ads, not served here): the load
// callback the rewarded ad hands to the ad service. It marks the ad loaded and tells the app.
package com.google.android.gms.internal.ads;

import com.ixvonix.lib.RewardedAdCore;
import com.ixvonix.lib.RewardedLoadListener;

public final class zzawx {
    private final RewardedLoadListener listener;
    private final RewardedAdCore core;

    public zzawx(RewardedLoadListener listener, RewardedAdCore core) {
        this.listener = listener;
        this.core = core;
    }

    public void onRewardedAdLoaded() {
        core.loaded = true;
        if (listener != null) {
            listener.onRewardedAdLoaded();
        }
    }

    public void onRewardedAdFailedToLoad(int errorCode) {
        if (listener != null) {
            listener.onRewardedAdFailedToLoad(errorCode);
        }
    }
}
