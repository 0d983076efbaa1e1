/*
 * Runnable that shows a rewarded interstitial through the wrapped MAX adapter, passing the
 * wrapper's response parameters, the given activity and the wrapper's adapter listener. The
 * wrapped adapter must be a MaxRewardedInterstitialAdapter, or the cast throws.
 */
package com.ixvonix.lib;

import android.app.Activity;

import com.applovin.mediation.adapter.MaxRewardedInterstitialAdapter;

public class RewardedInterstitialRunnable implements Runnable {
    public final Activity activity;
    public final AdapterWrapper rewardedAdapter;

    public RewardedInterstitialRunnable(AdapterWrapper wrapper, Activity activity) {
        this.rewardedAdapter = wrapper;
        this.activity = activity;
    }

    @Override
    public void run() {
        ((MaxRewardedInterstitialAdapter) this.rewardedAdapter.adapter).showRewardedInterstitialAd(this.rewardedAdapter.responseParameters, this.activity, this.rewardedAdapter.adapterListener);
    }
}
