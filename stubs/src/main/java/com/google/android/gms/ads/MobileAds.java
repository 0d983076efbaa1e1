// Stand-in for the Google Mobile Ads SDK (play-services-ads, not served here): the rewarded video
// ad of a context. Its loads fill unless a test has called setTestAdsFill(false).
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

import com.google.android.gms.ads.reward.RewardedVideoAd;

public final class MobileAds {
    private static boolean testAdsFill = true;

    private MobileAds() {
    }

    public static void initialize(Context context) {
        // Only logs; the SDK starts its ad services here.
        Log.d("Ads", "Mobile Ads SDK started");
    }

    public static RewardedVideoAd getRewardedVideoAdInstance(Context context) {
        return new LocalRewardedVideoAd();
    }

    /** Stand-in only: whether rewarded ad loads fill (the default) or report no fill; a test chooses. */
    public static void setTestAdsFill(boolean fill) {
        testAdsFill = fill;
    }

    public static boolean getTestAdsFill() {
        return testAdsFill;
    }
}
