package com.ixvonix.lib;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Turns BillingRepository events into BillingCallback calls on billingManager.callback, converting
 * each bs with toPurchaseInfo.
 */
public final class BillingEventForwarder implements BillingRepository.BillingListener {

    public final BillingListenerAdapter billingManager;

    public BillingEventForwarder(BillingListenerAdapter billingManager) {
        this.billingManager = billingManager;

    }

    @Override
    public void onPurchased(bs purchase) {
        // Every null check in this class ends in an exception, so the callback is never reached
        // with a null argument.
        if (purchase == null) {
            xf6.a("purchase");
            throw null;
        }
        BillingListenerAdapter billingListenerAdapter = billingManager;
        billingListenerAdapter.callback.onPurchased(billingListenerAdapter.toPurchaseInfo(purchase));
    }

    @Override
    public void onPurchaseAcknowledged(bs purchase) {
        if (purchase == null) {
            xf6.a("purchase");
            throw null;
        }
        BillingListenerAdapter billingListenerAdapter = this.billingManager;
        billingListenerAdapter.callback.onPurchaseAcknowledged(billingListenerAdapter.toPurchaseInfo(purchase));
    }

    @Override
    public void onSkuDetailsLoaded(String type, yr billingResult, List<ds> list) {
        if (type == null) {
            xf6.a("type");
            throw null;
        }
        if (billingResult == null) {
            xf6.a("billingResult");
            throw null;
        }
        BillingListenerAdapter billingListenerAdapter = billingManager;
        if (billingListenerAdapter == null) {
            throw null;
        }
        // A null list is not an error; the callback then receives an empty list.
        ArrayList<SkuInfo> skuDetails = new ArrayList<>();
        if (list != null) {
            for (ds detail : list) {
                String sku = detail.a();
                xf6.a(sku, "this.sku");
                String skuType = detail.b();
                xf6.a(skuType, "this.type");
                String price = detail.b.optString("price");
                xf6.a(price, "this.price");
                String priceCurrencyCode = detail.b.optString("price_currency_code");
                xf6.a(priceCurrencyCode, "this.priceCurrencyCode");
                String originalPrice;
                // Without an original_price key, originalPrice takes the price value, so both
                // strings are equal.
                if (detail.b.has("original_price")) {
                    originalPrice = detail.b.optString("original_price");
                    xf6.a(originalPrice, "this.originalPrice");
                } else {
                    originalPrice = detail.b.optString("price");
                    xf6.a(originalPrice, "this.originalPrice");
                }
                // optLong returns 0 when the key is missing. Micros are millionths of the currency
                // unit: 990000 means 0.99 in price_currency_code.
                long priceAmountMicros = detail.b.optLong("price_amount_micros");
                // optString returns an empty string when the key is missing, so this value is
                // never null.
                String subscriptionPeriod = detail.b.optString("subscriptionPeriod");
                xf6.a(subscriptionPeriod, "this.subscriptionPeriod");
                // The source ds is kept in the SkuInfo next to the extracted fields.
                skuDetails.add(new SkuInfo(sku, skuType, price, priceCurrencyCode, originalPrice, priceAmountMicros, subscriptionPeriod, detail));
            }
        }
        BillingCallback callback = billingListenerAdapter.callback;
        int i = billingResult.a;
        String str = billingResult.b;
        xf6.a(str, "this.debugMessage");
        // The yr fields are copied into a BillingResultInfo, so the callback never sees the yr
        // itself.
        callback.onSkuDetailsLoaded(type, new BillingResultInfo(i, str), skuDetails);
    }

    @Override
    public void onConsumeFinished(yr billingResult, bs purchase) {
        if (billingResult == null) {
            xf6.a("billingResult");
            throw null;
        }
        if (purchase == null) {
            xf6.a("purchase");
            throw null;
        }
        BillingListenerAdapter billingListenerAdapter = billingManager;
        BillingCallback callback = billingListenerAdapter.callback;
        if (billingListenerAdapter == null) {
            throw null;
        }
        int i = billingResult.a;
        String str = billingResult.b;
        xf6.a(str, "this.debugMessage");
        callback.onConsumeFinished(new BillingResultInfo(i, str), this.billingManager.toPurchaseInfo(purchase));
    }

    @Override
    public void onNonConsumablesLoaded(List<? extends bs> list) {
        if (list == null) {
            xf6.a("nonConsumables");
            throw null;
        }
        BillingListenerAdapter billingListenerAdapter = billingManager;
        if (billingListenerAdapter == null) {
            throw null;
        }
        // Purchases keep the input order; an empty input gives an empty list.
        ArrayList<PurchaseInfo> purchases = new ArrayList<>();
        Iterator<? extends bs> iterator = list.iterator();
        while (iterator.hasNext()) {
            purchases.add(billingListenerAdapter.toPurchaseInfo(iterator.next()));
        }
        billingListenerAdapter.callback.onNonConsumablesLoaded(purchases);
    }

    @Override
    public void onPurchaseCanceled(String sku) {
        if (sku == null) {
            xf6.a("sku");
            throw null;
        }
        // The sku is passed through unchanged.
        this.billingManager.callback.onPurchaseCanceled(sku);
    }

    @Override
    public void onPurchaseFailed(String sku, String msg) {
        if (sku == null) {
            xf6.a("sku");
            throw null;
        }
        if (msg == null) {
            xf6.a("msg");
            throw null;
        }
        this.billingManager.callback.onPurchaseFailed(sku, msg);
    }
}
