// Stand-in for the Google Mobile Ads SDK's interstitial ad (play-services-ads, not served here).
// A load fills unless a test has called MobileAds.setTestAdsFill(false). A loaded ad shows once.
// Loads complete on the main thread, as the SDK delivers them.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public final class InterstitialAd {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private String adUnitId;
    private boolean loading;
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    /**
     * Unlike the SDK, ignores the request and needs no ad unit ID; fill comes from
     * MobileAds.getTestAdsFill().
     */
    public void loadAd(AdRequest request) {
        loading = true;
        handler.post(() -> {
            loading = false;
            loaded = MobileAds.getTestAdsFill();
        });
    }

    public boolean isLoading() {
        return loading;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        if (!loaded) {
            Log.w("Ads", "The interstitial has not loaded yet.");
            return;
        }
        loaded = false;
    }
}
