/*
 * Adapts billing callbacks to a BillingContract. The constructor builds an anonymous
 * BillingCallback that maps each event to one contract call. Cancellation and failure become
 * onSkuError, and a finished consume becomes success or error depending on its response code.
 * toPurchaseInfo converts a Play Billing purchase into the app's Purchase type.
 */
package com.ixvonix.lib;

import java.util.List;

/**
 * Joins BillingRepository to the app's BillingContract: callback passes each billing event on to
 * the contract, and billingRepository is the repository the connection was started with.
 */
public final class BillingListenerAdapter {
    public final BillingContract contract;
    public final BillingCallback callback;
    public BillingRepository billingRepository;

    public BillingListenerAdapter(BillingContract contract) {
        this.contract = contract;
        this.callback = new BillingCallback() {
            @Override
            public void onPurchased(Purchase purchase) {
                contract.onPurchaseSuccess(purchase);
            }

            @Override
            public void onPurchaseAcknowledged(Purchase purchase) {
                // The callback carries no result, so the contract receives a made-up OK result:
                // code 0 with an empty message.
                contract.onPurchaseAcknowledged(new BillingResultInfo(0, ""), purchase);
            }

            @Override
            public void onSkuDetailsLoaded(String type, BillingResultInfo billingResult, List<SkuInfo> skuDetails) {
                contract.onSkuDetailsResponse(type, billingResult, skuDetails);
            }

            // A consumed product is a purchase to credit; a failed consume is an error of its sku.
            @Override
            public void onConsumeFinished(BillingResultInfo billingResult, Purchase purchase) {
                if (billingResult.responseCode == 0) {
                    contract.onPurchaseSuccess(purchase);
                } else {
                    contract.onSkuError(purchase.skuId, billingResult.debugMessage);
                }
            }

            @Override
            public void onNonConsumablesLoaded(List<Purchase> nonConsumables) {
                contract.notifyNonConsumablesUpdated(nonConsumables);
            }

            @Override
            public void onPurchaseCanceled(String sku) {
                // Cancellation reaches the contract as an error with a fixed message, so the
                // contract handles it like any other failure of that sku.
                contract.onSkuError(sku, "Purchase canceled.");
            }

            @Override
            public void onPurchaseFailed(String sku, String msg) {
                contract.onSkuError(sku, msg);
            }
        };
    }

    public Purchase toPurchaseInfo(com.android.billingclient.api.Purchase purchase) {
        // Copies the sku, token, auto-renew flag and purchase state into the app's own Purchase.
        return new Purchase(purchase.getSku(), purchase.getPurchaseToken(), purchase.isAutoRenewing(), purchase.getPurchaseState());
    }
}
