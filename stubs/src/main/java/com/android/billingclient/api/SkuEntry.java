// Stand-in for Play Billing's per-product entry of a product-details request.
package com.android.billingclient.api;

public final class SkuEntry {
    public final String sku;

    public SkuEntry(String sku) {
        this.sku = sku;
    }
}
