// Stand-in for the Google Mobile Ads SDK's rewarded video ad (play-services-ads, not served here).
// A load fills unless a test has called MobileAds.setTestAdsFill(false), and then reports no fill.
// Showing a loaded ad plays it to the end: opened, started, completed, rewarded, closed. An ad
// shows once. Events arrive on the main thread, as the SDK delivers them.
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.ixvonix.lib.AdReward;
import com.ixvonix.lib.RewardedAdListener;

final class LocalRewardedVideoAd implements RewardedVideoAd {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private RewardedAdListener listener;
    private boolean loaded;

    @Override
    public void loadAd(String adUnitId, AdRequest request) {
        // Ignores the ad unit ID and request, which the SDK sends to the ad server.
        handler.post(() -> {
            if (MobileAds.getTestAdsFill()) {
                loaded = true;
                if (listener != null) {
                    listener.onAdLoaded();
                }
            } else if (listener != null) {
                listener.onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
            }
        });
    }

    @Override
    public boolean isLoaded() {
        return loaded;
    }

    @Override
    public void setRewardedVideoAdListener(RewardedAdListener listener) {
        this.listener = listener;
    }

    @Override
    public void show() {
        if (!loaded) {
            Log.w("Ads", "The rewarded video ad has not loaded yet.");
            return;
        }
        loaded = false;
        RewardedAdListener shownListener = listener;
        if (shownListener == null) {
            return;
        }
        handler.post(() -> {
            shownListener.onAdOpened();
            shownListener.onVideoStarted();
        });
        handler.post(() -> {
            shownListener.onRewardedVideoCompleted();
            // A fixed reward of 1 "reward"; the SDK's comes from the served ad.
            shownListener.onRewardEarned(new AdReward() {
                @Override
                public int getAmount() {
                    return 1;
                }

                @Override
                public String getType() {
                    return "reward";
                }
            });
            shownListener.onAdHidden();
        });
    }
}
