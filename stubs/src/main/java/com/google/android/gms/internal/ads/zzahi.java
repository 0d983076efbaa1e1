// Stand-in for a Google Mobile Ads SDK internal (not served here): hands a loaded unified native
// ad to the app's listener.
package com.google.android.gms.internal.ads;

import com.google.android.gms.ads.formats.UnifiedNativeAd;

public final class zzahi {
    private final UnifiedNativeAd.OnUnifiedNativeAdLoadedListener listener;

    public zzahi(UnifiedNativeAd.OnUnifiedNativeAdLoadedListener listener) {
        this.listener = listener;
    }

    public void onUnifiedNativeAdLoaded(UnifiedNativeAd ad) {
        listener.onUnifiedNativeAdLoaded(ad);
    }
}
