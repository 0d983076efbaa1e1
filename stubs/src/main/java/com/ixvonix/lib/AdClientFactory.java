// Stand-in for a Google Mobile Ads SDK internal (the client factory, not served here): makes the
// ad-loader builders. There is no ad server to ask, so every load ends in "no fill", reported on
// the main thread as the SDK reports its results.
package com.ixvonix.lib;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.formats.NativeAppInstallAd;
import com.google.android.gms.ads.formats.NativeContentAd;
import com.google.android.gms.internal.ads.zzaei;
import com.google.android.gms.internal.ads.zzahi;
import com.google.android.gms.internal.ads.zzank;
import com.google.android.gms.internal.ads.zzvj;

public final class AdClientFactory {

    public AdLoaderBuilderDelegate newAdLoaderBuilder(Context context, String adUnitId, zzank adapterCreator) {
        return new LocalAdLoaderBuilder();
    }

    private static final class LocalAdLoaderBuilder implements AdLoaderBuilderDelegate {
        private zzvj adListener;

        @Override
        public void setAppInstallAdListener(NativeAppInstallAd.OnAppInstallAdLoadedListener listener) {
        }

        @Override
        public void setContentAdListener(NativeContentAd.OnContentAdLoadedListener listener) {
        }

        @Override
        public void setNativeAdListener(zzahi listener) {
        }

        @Override
        public void setAdListener(zzvj listener) {
            adListener = listener;
        }

        @Override
        public void setNativeAdOptions(zzaei options) {
        }

        @Override
        public Loader build() {
            zzvj listener = adListener;
            return request -> new Handler(Looper.getMainLooper()).post(() -> {
                if (listener != null) {
                    listener.onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
                }
            });
        }
    }
}
