/*
 * Answers BillingRepository's config queries at call time: consumable SKUs come from
 * MerchandiseRegistry, and the in-app and subscription lists come from the adapter's contract, so
 * each call reflects the contract's current answer.
 */
package com.ixvonix.lib;

import java.util.List;

/**
 * BillingRepository's configuration, taken from the app's billing contract. The store's public key
 * of the app is not part of this source: with no key, no purchase passes the signature check.
 */
public final class PurchaseUpdateListener implements BillingRepository.BillingConfig {
    public final BillingListenerAdapter billingListener;

    public PurchaseUpdateListener(BillingListenerAdapter billingListener) {
        this.billingListener = billingListener;
    }

    @Override
    public String getBase64PublicKey() {
        return "";
    }

    @Override
    public List<String> getConsumableSkus() {
        return MerchandiseRegistry.getConsumableSkus();
    }

    @Override
    public List<String> getInAppSkus() {
        return billingListener.contract.getInAppSkus();
    }

    @Override
    public List<String> getSubsSkus() {
        return billingListener.contract.getSubscriptionSkus();
    }
}
