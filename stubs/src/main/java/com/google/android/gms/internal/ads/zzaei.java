// Stand-in for a Google Mobile Ads SDK internal (not served here): native ad options as sent to
// the ad loader.
package com.google.android.gms.internal.ads;

import com.google.android.gms.ads.formats.NativeAdOptions;

public final class zzaei {
    public final NativeAdOptions options;

    public zzaei(NativeAdOptions options) {
        this.options = options;
    }
}
