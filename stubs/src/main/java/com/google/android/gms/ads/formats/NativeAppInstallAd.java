// Stand-in for the Google Mobile Ads SDK (play-services-ads, not served here): an app-install
// native ad.
package com.google.android.gms.ads.formats;

public abstract class NativeAppInstallAd extends NativeAd {
    /** Frees the ad; a stand-in ad holds nothing to free. */
    public void destroy() {
    }

    public abstract CharSequence getBody();

    public interface OnAppInstallAdLoadedListener {
        void onAppInstallAdLoaded(NativeAppInstallAd ad);
    }
}
