/*
 * Immutable holder whose three fields are set once by the constructor; toString prints all three,
 * the merchandise through its own toString. Nothing here checks that skuType is one of the two
 * values.
 */
package com.ixvonix.lib;

import com.norsalix.art.activity.Merchandise;

/**
 * The tag of a store row sold through billing: the product id, its type ("inapp" or "subs") and
 * what it gives.
 */
public final class PurchaseItem {
    public final String sku;
    public final String skuType;
    public final Merchandise merchandise;

    public PurchaseItem(String sku, String skuType, Merchandise merchandise) {
        this.sku = sku;
        this.skuType = skuType;
        this.merchandise = merchandise;
    }

    @Override
    public String toString() {
        return "PurchaseItem(sku=" + this.sku + ", skuType=" + this.skuType + ", merchandise=" + this.merchandise + ")";
    }
}
