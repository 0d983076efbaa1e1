// Stand-in for the AppLovin MAX SDK's MaxInterstitialAd (the SDK is not served here). A load fills
// unless a test has called AppLovinSdk.setTestAdsFill(false), and then reports no fill. Showing a
// ready ad displays it and then hides it. Events arrive on the main thread, as the SDK delivers
// them.
package com.applovin.mediation.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.sdk.AppLovinSdk;

import java.lang.ref.WeakReference;

public final class MaxInterstitialAd {
    private static final int ERROR_CODE_NO_FILL = 204;
    private static final int ERROR_CODE_NOT_READY = -24;

    private final String adUnitId;
    private final WeakReference<Activity> activityRef;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final MaxAd ad = new MaxAd() {
    };
    private MaxAdListener listener;
    private boolean ready;

    public MaxInterstitialAd(String adUnitId, Activity activity) {
        this.adUnitId = adUnitId;
        this.activityRef = new WeakReference<>(activity);
    }

    public Activity getActivity() {
        return activityRef.get();
    }

    public void setListener(MaxAdListener listener) {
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
        MaxAdListener shownListener = listener;
        if (shownListener == null) {
            return;
        }
        handler.post(() -> shownListener.onAdDisplayed(ad));
        handler.post(() -> shownListener.onAdHidden(ad));
    }
}
