// Stand-in for the Google Mobile Ads SDK (play-services-ads, not served here): a content native
// ad.
package com.google.android.gms.ads.formats;

public abstract class NativeContentAd extends NativeAd {
    public abstract CharSequence getBody();

    /** Frees the ad; a stand-in ad holds nothing to free. */
    public void destroy() {
    }

    public interface OnContentAdLoadedListener {
        void onContentAdLoaded(NativeContentAd ad);
    }
}
