// Stand-in for a Google Mobile Ads SDK internal (not served here): hands ad events to the app's
// AdListener.
package com.google.android.gms.internal.ads;

import com.google.android.gms.ads.AdListener;

public final class zzvj {
    private final AdListener listener;

    public zzvj(AdListener listener) {
        this.listener = listener;
    }

    public void onAdFailedToLoad(int errorCode) {
        listener.onAdFailedToLoad(errorCode);
    }

    public void onAdLoaded() {
        listener.onAdLoaded();
    }
}
