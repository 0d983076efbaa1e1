// Stand-in for the Google Mobile Ads SDK's RewardedAdLoadCallback (play-services-ads, not served
// here): the outcome of a rewarded ad load.
package com.ixvonix.lib;

public abstract class RewardedLoadListener {
    public void onRewardedAdLoaded() {
    }

    public void onRewardedAdFailedToLoad(int errorCode) {
    }
}
