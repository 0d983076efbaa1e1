// Stand-in for a Google Mobile Ads SDK internal (play-services-ads, not served here): turns an ad
// request into what the ad service takes. The stand-in service takes the request itself.
package com.ixvonix.lib;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;

public final class AdRequestConverter {
    private AdRequestConverter() {
    }

    public static AdRequest toParcel(Context context, AdRequest request) {
        return request;
    }
}
