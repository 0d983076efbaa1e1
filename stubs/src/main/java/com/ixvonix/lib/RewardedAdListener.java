// Stand-in for the Google Mobile Ads SDK's RewardedVideoAdListener (play-services-ads, not served
// here), under the names the app gives its methods: the events of a rewarded video ad.
package com.ixvonix.lib;

public interface RewardedAdListener {
    void onVideoStarted();

    void onAdLoaded();

    void onAdOpened();

    void onAdLeftApplication();

    void onAdFailedToLoad(int errorCode);

    void onRewardedVideoCompleted();

    void onRewardEarned(AdReward reward);

    void onAdHidden();
}
