/*
 * Holds one store product as public final fields, all set once by the constructor, so an instance
 * never changes after it is built. Nothing checks for null, so any reference field may be null.
 */
package com.ixvonix.lib;

import com.android.billingclient.api.SkuDetails;

/**
 * One product's details as the store reported them, next to the store's own SkuDetails.
 */
public final class SkuInfo {
    public final String sku;
    public final String type;
    public final String price;
    public final String priceCurrencyCode;
    public final String originalPrice;
    /**
     * Micro-units of priceCurrencyCode, as the billing library reports them: 4990000 means 4.99.
     */
    public final long priceAmountMicros;
    public final String subscriptionPeriod;
    public final SkuDetails skuDetails;

    public SkuInfo(String sku, String type, String price, String priceCurrencyCode, String originalPrice, long priceAmountMicros, String subscriptionPeriod, SkuDetails skuDetails) {
        this.sku = sku;
        this.type = type;
        this.price = price;
        this.priceCurrencyCode = priceCurrencyCode;
        this.originalPrice = originalPrice;
        this.priceAmountMicros = priceAmountMicros;
        this.subscriptionPeriod = subscriptionPeriod;
        this.skuDetails = skuDetails;
    }
}
