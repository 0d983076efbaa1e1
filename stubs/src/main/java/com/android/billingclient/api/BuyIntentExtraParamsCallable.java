// Stand-in for Play Billing's buy-intent request with extra parameters (getBuyIntentExtraParams)
// of launchBillingFlow.
package com.android.billingclient.api;

import android.os.Bundle;

import java.util.concurrent.Callable;

public final class BuyIntentExtraParamsCallable implements Callable<Bundle> {
    private final BillingClientImpl client;
    private final SkuDetails skuDetails;

    public BuyIntentExtraParamsCallable(BillingClientImpl client, int apiVersion, SkuDetails skuDetails, String skuType, BillingFlowParams params, Bundle extraParams) {
        this.client = client;
        this.skuDetails = skuDetails;
    }

    @Override
    public Bundle call() {
        return client.buyIntentResponse(skuDetails.getSku());
    }
}
