// Stand-in for the AppLovin MAX SDK's MaxRewardedAd (the SDK is not served here). A load fills
// unless a test has called AppLovinSdk.setTestAdsFill(false), and then reports no fill. Showing a
// ready ad plays it to the end: displayed, started, completed, rewarded, hidden. Events arrive on
// the main thread, as the SDK delivers them.
package com.applovin.mediation.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;
import com.applovin.sdk.AppLovinSdk;

import java.lang.ref.WeakReference;

public final class MaxRewardedAd {
    private static final int ERROR_CODE_NO_FILL = 204;
    private static final int ERROR_CODE_NOT_READY = -24;

    private final String adUnitId;
    private final WeakReference<Activity> activityRef;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final MaxAd ad = new MaxAd() {
    };
    private MaxRewardedAdListener listener;
    private boolean ready;

    private MaxRewardedAd(String adUnitId, Activity activity) {
        this.adUnitId = adUnitId;
        this.activityRef = new WeakReference<>(activity);
    }

    public static MaxRewardedAd getInstance(String adUnitId, Activity activity) {
        return new MaxRewardedAd(adUnitId, activity);
    }

    public Activity getActivity() {
        return activityRef.get();
    }

    public void setListener(MaxRewardedAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        handler.post(() -> {
            if (AppLovinSdk.getTestAdsFill()) {
                ready = true;
                if (listener != null) {
                    listener.onAdLoaded(ad);
                }
            } else if (listener != null) {
                listener.onAdLoadFailed(adUnitId, ERROR_CODE_NO_FILL);
            }
        });
    }

    public boolean isReady() {
        return ready;
    }

    public void showAd() {
        if (!ready) {
            handler.post(() -> {
                if (listener != null) {
                    listener.onAdDisplayFailed(ad, ERROR_CODE_NOT_READY);
                }
            });
            return;
        }
        ready = false;
        MaxRewardedAdListener shownListener = listener;
        if (shownListener == null) {
            return;
        }
        handler.post(() -> {
            shownListener.onAdDisplayed(ad);
            shownListener.onRewardedVideoStarted(ad);
        });
        handler.post(() -> {
            shownListener.onRewardedVideoCompleted(ad);
            shownListener.onUserRewarded(ad, new MaxReward() {
            });
            shownListener.onAdHidden(ad);
        });
    }
}
