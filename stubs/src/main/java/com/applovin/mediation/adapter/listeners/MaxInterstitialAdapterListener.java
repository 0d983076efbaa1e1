// Stand-in for the AppLovin MAX SDK's MaxInterstitialAdapterListener (the SDK is not served here).
package com.applovin.mediation.adapter.listeners;

public interface MaxInterstitialAdapterListener {
}
