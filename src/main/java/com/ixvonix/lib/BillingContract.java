/*
 * Interface the app implements to supply its product ids, split into in-app and subscription
 * lists. It also receives the purchase, consume, acknowledge, detail and error outcomes, which
 * BillingListenerAdapter delivers from its BillingCallback.
 */
package com.ixvonix.lib;

import java.util.List;

/**
 * What the billing layer needs from the app: its product ids and what to do with each billing
 * outcome. IabRepository is the app's implementation.
 */
public interface BillingContract {
    void disburseEntitlement(Purchase purchase);

    List<String> getAllSkus();

    List<String> getInAppSkus();

    List<String> getSubscriptionSkus();

    void notifyNonConsumablesUpdated(List<Purchase> list);

    void onPurchaseAcknowledged(BillingResultInfo billingResult, Purchase purchase);

    void onPurchaseSuccess(Purchase purchase);

    void onSkuConsumed(String sku);

    void onSkuDetailsResponse(String type, BillingResultInfo billingResult, List<SkuInfo> list);

    void onSkuError(String sku, String message);

    String getTag();
}
