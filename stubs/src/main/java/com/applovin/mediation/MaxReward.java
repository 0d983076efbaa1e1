// Stand-in for the AppLovin MAX SDK's MaxReward (the SDK is not served here): the reward a user
// earned by watching a rewarded ad.
package com.applovin.mediation;

public interface MaxReward {
}
