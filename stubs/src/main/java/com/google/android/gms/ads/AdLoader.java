// Stand-in for the Google Mobile Ads SDK (play-services-ads, not served here): loads native ads
// through the SDK's ad-loader builder (AdLoaderBuilderDelegate).
package com.google.android.gms.ads;

import android.content.Context;
import android.os.RemoteException;

import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.NativeAppInstallAd;
import com.google.android.gms.ads.formats.NativeContentAd;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.internal.ads.zzaei;
import com.google.android.gms.internal.ads.zzahi;
import com.google.android.gms.internal.ads.zzank;
import com.google.android.gms.internal.ads.zzvj;
import com.ixvonix.lib.AdLoaderBuilderDelegate;
import com.ixvonix.lib.AdLoaderCall;
import com.ixvonix.lib.AdsContext;
import com.ixvonix.lib.Checks;

public final class AdLoader {
    private final Context context;
    private final AdLoaderBuilderDelegate.Loader loader;

    public AdLoader(Context context, AdLoaderBuilderDelegate.Loader loader) {
        this.context = context;
        this.loader = loader;
    }

    public void loadAd(AdRequest request) {
        try {
            loader.loadAd(request);
        } catch (RemoteException e) {
            Checks.logError("Failed to load ad.", e);
        }
    }

    public static final class Builder {
        private final Context context;
        private final AdLoaderBuilderDelegate builder;

        public Builder(Context context, String adUnitId) {
            Preconditions.checkNotNull(context, "context cannot be null");
            this.context = context;
            builder = (AdLoaderBuilderDelegate) new AdLoaderCall(AdsContext.instance.clientFactory, context,
                    adUnitId, new zzank()).run(context, false);
        }

        public Builder forAppInstallAd(NativeAppInstallAd.OnAppInstallAdLoadedListener listener) {
            try {
                builder.setAppInstallAdListener(listener);
            } catch (RemoteException e) {
                Checks.logWarning("Failed to add app install ad listener", e);
            }
            return this;
        }

        public Builder forContentAd(NativeContentAd.OnContentAdLoadedListener listener) {
            try {
                builder.setContentAdListener(listener);
            } catch (RemoteException e) {
                Checks.logWarning("Failed to add content ad listener", e);
            }
            return this;
        }

        public Builder forUnifiedNativeAd(UnifiedNativeAd.OnUnifiedNativeAdLoadedListener listener) {
            try {
                builder.setNativeAdListener(new zzahi(listener));
            } catch (RemoteException e) {
                Checks.logWarning("Failed to add google native ad listener", e);
            }
            return this;
        }

        public Builder withAdListener(AdListener listener) {
            try {
                builder.setAdListener(new zzvj(listener));
            } catch (RemoteException e) {
                Checks.logWarning("Failed to set AdListener.", e);
            }
            return this;
        }

        public Builder withNativeAdOptions(NativeAdOptions options) {
            try {
                builder.setNativeAdOptions(new zzaei(options));
            } catch (RemoteException e) {
                Checks.logWarning("Failed to specify native ad options", e);
            }
            return this;
        }

        public AdLoader build() {
            try {
                return new AdLoader(context, builder.build());
            } catch (RemoteException e) {
                Checks.logError("Failed to build AdLoader.", e);
                return null;
            }
        }
    }
}
