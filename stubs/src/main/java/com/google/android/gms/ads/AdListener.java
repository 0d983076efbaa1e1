// Stand-in for the Google Mobile Ads SDK (play-services-ads, not served here): callbacks of an ad
// request.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdLoaded() {
    }
}
