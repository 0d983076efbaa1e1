/*
 * Listener the billing repository calls with purchases, product details and errors.
 * BillingListenerAdapter implements it by passing each call on to a BillingContract.
 */
package com.ixvonix.lib;

import java.util.List;

/**
 * The billing events, in the app's own types.
 */
public interface BillingCallback {
    void onPurchased(Purchase purchase);

    void onPurchaseAcknowledged(Purchase purchase);

    void onSkuDetailsLoaded(String type, BillingResultInfo billingResult, List<SkuInfo> skuDetails);

    void onConsumeFinished(BillingResultInfo billingResult, Purchase purchase);

    void onNonConsumablesLoaded(List<Purchase> nonConsumables);

    void onPurchaseCanceled(String sku);

    void onPurchaseFailed(String sku, String msg);
}
