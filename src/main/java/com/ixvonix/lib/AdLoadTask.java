/*
 * Defers an interstitial load: run casts the wrapper's adapter to MaxInterstitialAdapter and has
 * it load with the stored parameters and activity, reporting to the wrapper's adapterListener.
 */
package com.ixvonix.lib;

import android.app.Activity;

import com.applovin.mediation.adapter.MaxInterstitialAdapter;
import com.applovin.mediation.adapter.parameters.MaxAdapterResponseParameters;

public class AdLoadTask implements Runnable {
    public final Activity activity;
    public final MaxAdapterResponseParameters parameters;
    public final AdapterWrapper wrapper;

    public AdLoadTask(AdapterWrapper adapterWrapper, MaxAdapterResponseParameters maxAdapterResponseParameters, Activity activity) {
        this.wrapper = adapterWrapper;
        this.parameters = maxAdapterResponseParameters;
        this.activity = activity;
    }

    /**
     * Throws ClassCastException if the wrapped adapter does not implement MaxInterstitialAdapter.
     */
    @Override
    public void run() {
        ((MaxInterstitialAdapter) this.wrapper.adapter).loadInterstitialAd(this.parameters, this.activity, this.wrapper.adapterListener);
    }
}
