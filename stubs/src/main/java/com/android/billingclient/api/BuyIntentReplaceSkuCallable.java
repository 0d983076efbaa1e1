// Stand-in for Play Billing's buy-intent request that replaces an owned subscription
// (getBuyIntentToReplaceSkus) of launchBillingFlow.
package com.android.billingclient.api;

import android.os.Bundle;

import java.util.concurrent.Callable;

public final class BuyIntentReplaceSkuCallable implements Callable<Bundle> {
    private final BillingClientImpl client;
    private final SkuDetails skuDetails;

    public BuyIntentReplaceSkuCallable(BillingClientImpl client, BillingFlowParams params, SkuDetails skuDetails) {
        this.client = client;
        this.skuDetails = skuDetails;
    }

    @Override
    public Bundle call() {
        return client.buyIntentResponse(skuDetails.getSku());
    }
}
