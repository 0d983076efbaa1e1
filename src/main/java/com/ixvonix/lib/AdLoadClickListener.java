/*
 * Handles a click by loading one native ad for the settings screen and reporting what came back.
 * onClick clears the activity's ad container and obtains a loader builder through AdLoaderCall. It
 * registers a native-ad listener, a general ad listener and default native options on that
 * builder, then builds an AdLoader and sends a plain AdRequest. For a loaded ad, its mediation
 * adapter name is toasted and its body, headline and star rating are logged before the activity
 * displays it. A load failure is logged and toasted with its error code.
 */
package com.ixvonix.lib;

import android.os.RemoteException;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.ResponseInfo;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.internal.ads.zzaei;
import com.google.android.gms.internal.ads.zzahi;
import com.google.android.gms.internal.ads.zzank;
import com.google.android.gms.internal.ads.zzvj;
import com.norsalix.art.activity.SettingsActivity;

import kotlin.jvm.internal.Intrinsics;

public final class AdLoadClickListener implements View.OnClickListener {
    public final SettingsActivity activity;

    public AdLoadClickListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Runs before the request, so an ad from an earlier click is removed even when this load
        // fails.
        SettingsActivity.clearAdContainer(this.activity);
        SettingsActivity context = this.activity;
        Preconditions.checkNotNull(context, "context cannot be null");
        AdClientFactory clientFactory = AdsContext.instance.clientFactory;
        zzank adapterCreator = new zzank();
        // A missing client factory stops the click with a NullPointerException before any request
        // is made.
        if (clientFactory == null) {
            throw null;
        }
        // Every listener and option set below is applied to this builder, and all of them must be
        // in place before build() is called, because the AdLoader is made from the built result.
        AdLoaderBuilderDelegate builder = (AdLoaderBuilderDelegate) new AdLoaderCall(clientFactory, context, "", adapterCreator).run(context, false);

        UnifiedNativeAd.OnUnifiedNativeAdLoadedListener nativeAdListener = new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {

            @Override
            public final void onUnifiedNativeAdLoaded(UnifiedNativeAd nativeAd) {
                ResponseInfoDelegate responseInfoDelegate = null;
                if (nativeAd == null) {
                    Intrinsics.checkNotNullParameter(nativeAd, "");
                    throw null;
                }
                // Response info is read through the wrapper's delegate, so any other
                // UnifiedNativeAd type would fail this cast with a ClassCastException.
                UnifiedAdWrapper adWrapper = (UnifiedAdWrapper) nativeAd;

                try {
                    responseInfoDelegate = adWrapper.delegate.getResponseInfo();
                } catch (RemoteException remoteException) {
                    Checks.logError("", remoteException);
                }

                ResponseInfo responseInfo = ResponseInfo.from(responseInfoDelegate);
                StringBuilder sb;
                if (responseInfo != null) {
                    Intrinsics.checkNotNullExpressionValue(responseInfo, "this");
                    sb = new StringBuilder();

                    sb.append("ad.mediationAdapterClassName ");
                    sb.append(responseInfo.getMediationAdapterClassName());
                    String string = sb.toString();

                    Log.d("TestAd a", string);

                    // String.valueOf turns a null adapter name into the text "null" instead of
                    // failing, so the long toast always has something to show.
                    ToastFactory.INSTANCE.makeText(AdLoadClickListener.this.activity, String.valueOf(responseInfo.getMediationAdapterClassName()), Toast.LENGTH_LONG).show();
                }
                sb = new StringBuilder();

                sb.append("ad.body ");
                sb.append(nativeAd.getBody());
                String s = sb.toString();

                Log.d("TestAd a", s);

                sb = new StringBuilder();

                sb.append("ad.headline ");
                sb.append(nativeAd.getHeadline());
                s = sb.toString();

                Log.d("TestAd a", s);

                sb = new StringBuilder();

                sb.append("ad.starRating ");
                sb.append(nativeAd.getStarRating());
                s = sb.toString();

                Log.d("TestAd a", s);

                // The activity displays the ad after the logging, whether or not response info was
                // available.
                AdLoadClickListener.this.activity.showNativeAd(nativeAd);
            }
        };

        try {
            builder.setNativeAdListener(new zzahi(nativeAdListener));
        } catch (RemoteException remoteException) {
            Checks.logWarning("Failed to add google native ad listener", remoteException);
        }
        AdListener adListener = new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                StringBuilder sb = new StringBuilder();

                sb.append("AdFailed ");
                sb.append(errorCode);
                String string = sb.toString();
                Log.d("TestAd a", string);

                // The same text is rebuilt so the toast shows exactly what was logged, e.g. error
                // code 3 gives "AdFailed 3".
                sb = new StringBuilder();
                sb.append("AdFailed ");
                sb.append(errorCode);
                string = sb.toString();

                ToastFactory.INSTANCE.makeText(
                        AdLoadClickListener.this.activity, string, Toast.LENGTH_LONG).show();
            }

            @Override
            public void onAdLoaded() {
                Log.d("TestAd a", "onAdLoaded");
            }
        };
        try {
            builder.setAdListener(new zzvj(adListener));
        } catch (RemoteException remoteException) {
            Checks.logWarning("Failed to set AdListener.", remoteException);
        }
        NativeAdOptions nativeAdOptions = new NativeAdOptions.Builder().build();
        try {
            builder.setNativeAdOptions(new zzaei(nativeAdOptions));
        } catch (RemoteException remoteException) {
            Checks.logWarning("Failed to specify native ad options", remoteException);
        }
        AdLoader adLoader = null;
        try {
            adLoader = new AdLoader(context, builder.build());
        } catch (RemoteException remoteException) {
            Checks.logError("Failed to build AdLoader.", remoteException);
            return;
        }
        AdRequest.Builder requestBuilder = new AdRequest.Builder();
        // The request carries no extra targeting and is sent with the builder's defaults.
        adLoader.loadAd(new AdRequest(requestBuilder));
    }
}
