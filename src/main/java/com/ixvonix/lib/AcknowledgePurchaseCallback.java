/*
 * Receives Play Billing's answer to one acknowledgement request and forwards it to the listener of
 * the BillingRepository that made the request. Success passes the purchase itself; failure passes
 * its SKU with the billing debug message. One callback object is made per purchase, so the
 * purchase travels with it.
 */
package com.ixvonix.lib;

import android.util.Log;

import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;

/**
 * Reports an acknowledged purchase to the repository's listener, or the failure with its debug
 * message.
 */
public final class AcknowledgePurchaseCallback implements AcknowledgePurchaseResponseListener {
    /**
     * The response carries no purchase, so this field is how the answer finds the purchase it
     * belongs to.
     */
    public final Purchase purchase;
    public final BillingRepository repository;

    public AcknowledgePurchaseCallback(Purchase purchase, BillingRepository repository) {
        this.purchase = purchase;
        this.repository = repository;
    }

    @Override
    public void onAcknowledgePurchaseResponse(BillingResult billingResult) {
        Log.d("BillingRepository", "onAcknowledgePurchaseResponse " + billingResult.responseCode + " " + billingResult.debugMessage);
        // 0 is the Play Billing OK code; any other code counts as a failure and reaches
        // onPurchaseFailed.
        if (billingResult.responseCode == 0) {
            this.repository.listener.onPurchaseAcknowledged(this.purchase);
        } else {
            this.repository.listener.onPurchaseFailed(this.purchase.getSku(), billingResult.debugMessage);
        }
    }
}
