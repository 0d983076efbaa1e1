// Stand-in for the Google Mobile Ads SDK's RewardedAd (play-services-ads, not served here): one
// rewarded ad of an ad unit. Its core loads it through the ad service and shows it.
package com.ixvonix.lib;

import android.app.Activity;
import android.content.Context;

/**
 * Unlike the SDK's RewardedAd, this stub has no loadAd method.
 */
public final class RewardedAdHandle {
    public final RewardedAdCore core;

    public RewardedAdHandle(Context context, String adUnitId) {
        core = new RewardedAdCore(context, adUnitId);
    }

    public boolean isLoaded() {
        return core.loaded;
    }

    public void show(Activity activity, RewardedShowCallback callback) {
        core.show(activity, callback);
    }
}
