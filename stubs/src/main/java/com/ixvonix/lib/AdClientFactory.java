// Stand-in for a Google Mobile Ads SDK internal (the client factory, not served here): makes the
// ad-loader builders. There is no ad server to ask: a load fills with a plain native ad of a type
// the request registered a listener for (unified first, then app install, then content), its texts
// made from the ad unit id, unless a test has called MobileAds.setTestAdsFill(false), and then it
// reports no fill. Results arrive on the main thread, as the SDK reports them.
package com.ixvonix.lib;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.formats.NativeAppInstallAd;
import com.google.android.gms.ads.formats.NativeContentAd;
import com.google.android.gms.internal.ads.zzaei;
import com.google.android.gms.internal.ads.zzahi;
import com.google.android.gms.internal.ads.zzank;
import com.google.android.gms.internal.ads.zzvj;

public final class AdClientFactory {

    public AdLoaderBuilderDelegate newAdLoaderBuilder(Context context, String adUnitId, zzank adapterCreator) {
        return new LocalAdLoaderBuilder(adUnitId);
    }

    private static final class LocalAdLoaderBuilder implements AdLoaderBuilderDelegate {
        private final String adUnitId;
        private NativeAppInstallAd.OnAppInstallAdLoadedListener appInstallAdListener;
        private NativeContentAd.OnContentAdLoadedListener contentAdListener;
        private zzahi nativeAdListener;
        private zzvj adListener;

        LocalAdLoaderBuilder(String adUnitId) {
            this.adUnitId = adUnitId;
        }

        @Override
        public void setAppInstallAdListener(NativeAppInstallAd.OnAppInstallAdLoadedListener listener) {
            appInstallAdListener = listener;
        }

        @Override
        public void setContentAdListener(NativeContentAd.OnContentAdLoadedListener listener) {
            contentAdListener = listener;
        }

        @Override
        public void setNativeAdListener(zzahi listener) {
            nativeAdListener = listener;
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
            NativeAppInstallAd.OnAppInstallAdLoadedListener appInstall = appInstallAdListener;
            NativeContentAd.OnContentAdLoadedListener content = contentAdListener;
            zzahi unified = nativeAdListener;
            LocalNativeAd ad = new LocalNativeAd(adUnitId);
            // The request is never read, so its targeting and extras never change the result,
            // while the SDK uses them for the load.
            return request -> new Handler(Looper.getMainLooper()).post(() -> {
                boolean fill = MobileAds.getTestAdsFill() && (unified != null || appInstall != null || content != null);
                if (!fill) {
                    if (listener != null) {
                        listener.onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
                    }
                    return;
                }
                if (unified != null) {
                    unified.onUnifiedNativeAdLoaded(new UnifiedAdWrapper(ad, null));
                } else if (appInstall != null) {
                    appInstall.onAppInstallAdLoaded(new AppInstallAdWrapper(ad, null));
                } else {
                    content.onContentAdLoaded(new ContentAdWrapper(ad, null));
                }
            });
        }
    }

    /** The assets of a stand-in native ad: plain texts naming its ad unit, no image. */
    private static final class LocalNativeAd implements NativeAdDelegate, ResponseInfoDelegate {
        private final String adUnitId;

        LocalNativeAd(String adUnitId) {
            this.adUnitId = adUnitId == null || adUnitId.isEmpty() ? "test" : adUnitId;
        }

        @Override
        public String getHeadline() {
            return "Sample ad " + adUnitId;
        }

        @Override
        public String getBody() {
            return "A native ad served for the ad unit " + adUnitId + ".";
        }

        @Override
        public String getCallToAction() {
            return "Open";
        }

        @Override
        public double getStarRating() {
            return 0;
        }

        @Override
        public ResponseInfoDelegate getResponseInfo() {
            return this;
        }

        @Override
        public String getMediationAdapterClassName() {
            return AdClientFactory.class.getName();
        }
    }
}
