// Stand-in for the Google Mobile Ads SDK (play-services-ads, not served here): a rewarded video
// ad.
package com.google.android.gms.ads.reward;

import com.google.android.gms.ads.AdRequest;
import com.ixvonix.lib.RewardedAdListener;

public interface RewardedVideoAd {
    void show();

    void loadAd(String adUnitId, AdRequest request);

    boolean isLoaded();

    void setRewardedVideoAdListener(RewardedAdListener listener);
}
