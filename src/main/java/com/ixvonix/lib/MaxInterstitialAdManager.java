/*
 * loadAd and showAd use interstitialAd directly, so the ad system must set it before they are
 * called; isReady is the only method that checks it for null. Showing also marks the app as
 * showing an ad, right after the show call. The listener reloads in two cases only: after a hide
 * while rewardPending is true, and after every failed display. Failed loads and clicks do nothing.
 */
package com.ixvonix.lib;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.norsalix.art.PaintingApplication;

/**
 * The MAX interstitial of one place, the interstitial twin of MaxRewardedAdManager. The ad system
 * builds interstitialAd and hands it adListener. While rewardPending is set, a closed ad loads the
 * next one; a failed show loads again.
 */
public final class MaxInterstitialAdManager extends BaseAdManager {
    public final String adPlace;
    public MaxInterstitialAd interstitialAd;
    public boolean rewardPending;
    public final MaxAdListener adListener = new MaxAdListener() {
        @Override
        public void onAdLoaded(MaxAd ad) {
        }

        @Override
        public void onAdLoadFailed(String adUnitId, int errorCode) {
        }

        @Override
        public void onAdDisplayed(MaxAd ad) {
        }

        @Override
        public void onAdHidden(MaxAd ad) {
            if (rewardPending) {
                loadAd();
            }
        }

        @Override
        public void onAdClicked(MaxAd ad) {
        }

        @Override
        public void onAdDisplayFailed(MaxAd ad, int errorCode) {
            loadAd();
        }
    };

    public MaxInterstitialAdManager(String adPlace) {
        this.adPlace = adPlace;
    }

    public void loadAd() {
        interstitialAd.loadAd();
    }

    @Override
    public boolean isReady() {
        return interstitialAd != null && interstitialAd.isReady();
    }

    @Override
    public void showAd() {
        interstitialAd.showAd();
        PaintingApplication.setAdShowing(true);
    }
}
