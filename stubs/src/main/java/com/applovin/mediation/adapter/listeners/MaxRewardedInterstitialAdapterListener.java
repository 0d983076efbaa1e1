// Stand-in for the AppLovin MAX SDK's MaxRewardedInterstitialAdapterListener (the SDK is not
// served here).
package com.applovin.mediation.adapter.listeners;

public interface MaxRewardedInterstitialAdapterListener {
}
