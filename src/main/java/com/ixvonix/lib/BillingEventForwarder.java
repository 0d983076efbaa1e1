/*
 * Adapts billing-library events into the app's own callback types. Each listener method first
 * checks that its non-null parameters are present. It then converts the library objects into the
 * app's values: Purchase into com.ixvonix.lib.Purchase, SkuDetails into SkuInfo, and BillingResult
 * into BillingResultInfo. The converted values go to the single BillingCallback held by the shared
 * BillingListenerAdapter. No state is kept between calls: the adapter supplies both the callback
 * and the toPurchaseInfo conversion that several handlers reuse.
 */
package com.ixvonix.lib;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

/**
 * Turns BillingRepository events into BillingCallback calls on billingManager.callback, converting
 * each Purchase with toPurchaseInfo.
 */
public final class BillingEventForwarder implements BillingRepository.BillingListener {

    /**
     * Shared by every handler below: its callback field receives each forwarded event, and its
     * toPurchaseInfo converts library purchases.
     */
    public final BillingListenerAdapter billingManager;

    public BillingEventForwarder(BillingListenerAdapter billingManager) {
        this.billingManager = billingManager;

    }

    @Override
    public void onPurchased(Purchase purchase) {
        // A null purchase makes Intrinsics.checkNotNullParameter throw with the parameter name, so
        // the throw null after it is not reached for a null argument; the same two-step guard
        // recurs in each handler.
        if (purchase == null) {
            Intrinsics.checkNotNullParameter(purchase, "purchase");
            throw null;
        }
        BillingListenerAdapter billingListenerAdapter = billingManager;
        billingListenerAdapter.callback.onPurchased(billingListenerAdapter.toPurchaseInfo(purchase));
    }

    @Override
    public void onPurchaseAcknowledged(Purchase purchase) {
        if (purchase == null) {
            Intrinsics.checkNotNullParameter(purchase, "purchase");
            throw null;
        }
        BillingListenerAdapter billingListenerAdapter = this.billingManager;
        billingListenerAdapter.callback.onPurchaseAcknowledged(billingListenerAdapter.toPurchaseInfo(purchase));
    }

    @Override
    public void onSkuDetailsLoaded(String type, BillingResult billingResult, List<SkuDetails> list) {
        if (type == null) {
            Intrinsics.checkNotNullParameter(type, "type");
            throw null;
        }
        if (billingResult == null) {
            Intrinsics.checkNotNullParameter(billingResult, "billingResult");
            throw null;
        }
        BillingListenerAdapter billingListenerAdapter = billingManager;
        // A null adapter throws a NullPointerException here, before any SkuDetails is converted.
        if (billingListenerAdapter == null) {
            throw null;
        }
        // The list starts empty, so a null SkuDetails list still reaches the callback as an empty
        // list rather than null.
        ArrayList<SkuInfo> skuDetails = new ArrayList<>();
        if (list != null) {
            for (SkuDetails detail : list) {
                String sku = detail.getSku();
                Intrinsics.checkNotNullExpressionValue(sku, "this.sku");
                String skuType = detail.getType();
                Intrinsics.checkNotNullExpressionValue(skuType, "this.type");
                // Price fields are read straight from the parsed JSON with optString, which yields
                // a default string rather than null when a key is absent, so the following
                // not-null checks pass even for missing keys.
                String price = detail.parsedJson.optString("price");
                Intrinsics.checkNotNullExpressionValue(price, "this.price");
                String priceCurrencyCode = detail.parsedJson.optString("price_currency_code");
                Intrinsics.checkNotNullExpressionValue(priceCurrencyCode, "this.priceCurrencyCode");
                String originalPrice;
                // Without an original_price key the current price is reused, so a product with
                // price but no original_price gets the same string in both fields.
                if (detail.parsedJson.has("original_price")) {
                    originalPrice = detail.parsedJson.optString("original_price");
                    Intrinsics.checkNotNullExpressionValue(originalPrice, "this.originalPrice");
                } else {
                    originalPrice = detail.parsedJson.optString("price");
                    Intrinsics.checkNotNullExpressionValue(originalPrice, "this.originalPrice");
                }
                // optLong returns 0 when price_amount_micros is missing, so an absent amount
                // becomes 0 rather than failing.
                long priceAmountMicros = detail.parsedJson.optLong("price_amount_micros");
                String subscriptionPeriod = detail.parsedJson.optString("subscriptionPeriod");
                Intrinsics.checkNotNullExpressionValue(subscriptionPeriod, "this.subscriptionPeriod");
                // The source SkuDetails is kept in the SkuInfo next to the extracted fields.
                skuDetails.add(new SkuInfo(sku, skuType, price, priceCurrencyCode, originalPrice, priceAmountMicros, subscriptionPeriod, detail));
            }
        }
        BillingCallback callback = billingListenerAdapter.callback;
        int responseCode = billingResult.getResponseCode();
        String debugMessage = billingResult.getDebugMessage();
        Intrinsics.checkNotNullExpressionValue(debugMessage, "this.debugMessage");
        // The BillingResult fields are copied into a BillingResultInfo, so the callback never sees
        // the BillingResult itself.
        callback.onSkuDetailsLoaded(type, new BillingResultInfo(responseCode, debugMessage), skuDetails);
    }

    @Override
    public void onConsumeFinished(BillingResult billingResult, Purchase purchase) {
        if (billingResult == null) {
            Intrinsics.checkNotNullParameter(billingResult, "billingResult");
            throw null;
        }
        if (purchase == null) {
            Intrinsics.checkNotNullParameter(purchase, "purchase");
            throw null;
        }
        BillingListenerAdapter billingListenerAdapter = billingManager;
        BillingCallback callback = billingListenerAdapter.callback;
        if (billingListenerAdapter == null) {
            throw null;
        }
        int responseCode = billingResult.getResponseCode();
        String debugMessage = billingResult.getDebugMessage();
        Intrinsics.checkNotNullExpressionValue(debugMessage, "this.debugMessage");
        // The purchase is converted through the same adapter whose callback was read above.
        callback.onConsumeFinished(new BillingResultInfo(responseCode, debugMessage), this.billingManager.toPurchaseInfo(purchase));
    }

    @Override
    public void onNonConsumablesLoaded(List<? extends Purchase> list) {
        if (list == null) {
            Intrinsics.checkNotNullParameter(list, "nonConsumables");
            throw null;
        }
        BillingListenerAdapter billingListenerAdapter = billingManager;
        if (billingListenerAdapter == null) {
            throw null;
        }
        // Each library Purchase is converted in order through toPurchaseInfo, so an empty input
        // list gives the callback an empty list.
        ArrayList<com.ixvonix.lib.Purchase> purchases = new ArrayList<>();
        Iterator<? extends Purchase> iterator = list.iterator();
        while (iterator.hasNext()) {
            purchases.add(billingListenerAdapter.toPurchaseInfo(iterator.next()));
        }
        billingListenerAdapter.callback.onNonConsumablesLoaded(purchases);
    }

    @Override
    public void onPurchaseCanceled(String sku) {
        if (sku == null) {
            Intrinsics.checkNotNullParameter(sku, "sku");
            throw null;
        }
        // Cancellation and failure forward the raw sku and message strings without any conversion.
        this.billingManager.callback.onPurchaseCanceled(sku);
    }

    @Override
    public void onPurchaseFailed(String sku, String msg) {
        if (sku == null) {
            Intrinsics.checkNotNullParameter(sku, "sku");
            throw null;
        }
        if (msg == null) {
            Intrinsics.checkNotNullParameter(msg, "msg");
            throw null;
        }
        this.billingManager.callback.onPurchaseFailed(sku, msg);
    }
}
