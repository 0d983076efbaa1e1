// Stand-in for Play Billing's plain buy-intent request (getBuyIntent) of launchBillingFlow.
package com.android.billingclient.api;

import android.os.Bundle;

import java.util.concurrent.Callable;

public final class BuyIntentCallable implements Callable<Bundle> {
    private final BillingClientImpl client;
    private final SkuDetails skuDetails;

    public BuyIntentCallable(BillingClientImpl client, SkuDetails skuDetails, String skuType) {
        this.client = client;
        this.skuDetails = skuDetails;
    }

    @Override
    public Bundle call() {
        return client.buyIntentResponse(skuDetails.getSku());
    }
}
