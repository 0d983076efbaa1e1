/*
 * Consume listener bound to one Play Billing purchase. It logs the response code and message under
 * the "BillingRepository" tag, then hands the result and the purchase to the repository's
 * listener.
 */
package com.ixvonix.lib;

import android.util.Log;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.Purchase;

/**
 * Reports the outcome of consuming one purchase, whatever its response code, to the repository's
 * listener.
 */
public final class ConsumePurchaseCallback implements ConsumeResponseListener {
    public final Purchase purchase;
    public final BillingRepository repository;

    public ConsumePurchaseCallback(Purchase purchase, BillingRepository repository) {
        this.purchase = purchase;
        this.repository = repository;
    }

    @Override
    public void onConsumeResponse(BillingResult billingResult, String purchaseToken) {
        Log.d("BillingRepository", "onConsumeResponse " + billingResult.responseCode + " " + billingResult.debugMessage);
        // Passes the stored purchase rather than the token argument, so the listener receives the
        // whole purchase.
        this.repository.listener.onConsumeFinished(billingResult, this.purchase);
    }
}
