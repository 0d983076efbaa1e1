// Stand-in for the Google Mobile Ads SDK's RewardItem (play-services-ads, not served here): the
// reward a rewarded ad grants.
package com.ixvonix.lib;

public interface AdReward {
    int getAmount();

    String getType();
}
