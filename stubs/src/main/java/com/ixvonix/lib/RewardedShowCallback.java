// Stand-in for the Google Mobile Ads SDK's RewardedAdCallback (play-services-ads, not served
// here): the events of a rewarded ad while it shows.
package com.ixvonix.lib;

public abstract class RewardedShowCallback {
    public static final int ERROR_CODE_NOT_READY = 2;

    public void onRewardedAdOpened() {
    }

    public void onRewardedAdClosed() {
    }

    public abstract void onUserEarnedReward(AdReward reward);

    public void onRewardedAdFailedToShow(int errorCode) {
    }
}
