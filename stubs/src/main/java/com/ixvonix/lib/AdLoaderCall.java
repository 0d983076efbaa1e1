// Stand-in for a Google Mobile Ads SDK internal (not served here): the call that gets an ad-loader
// builder from the client factory.
package com.ixvonix.lib;

import android.content.Context;

import com.google.android.gms.internal.ads.zzank;

public final class AdLoaderCall {
    private final AdClientFactory clientFactory;
    private final String adUnitId;
    private final zzank adapterCreator;

    public AdLoaderCall(AdClientFactory clientFactory, Context context, String adUnitId, zzank adapterCreator) {
        this.clientFactory = clientFactory;
        this.adUnitId = adUnitId;
        this.adapterCreator = adapterCreator;
    }

    public Object run(Context context, boolean remoteOnly) {
        return clientFactory.newAdLoaderBuilder(context, adUnitId, adapterCreator);
    }
}
