/*
 * Holds one stored purchase in public fields; the constructor sets all four, and only
 * purchaseToken maps to a column that may be null.
 */
package com.norsalix.art.database.entity;

/**
 * A stored purchase: one row of iab_info per sku_id. autoRenewing is stored as 1 or 0.
 */
public final class IabInfo {
    public String skuId;
    public String purchaseToken;
    public int autoRenewing;
    public int purchaseState;

    public IabInfo(String skuId, String purchaseToken, int autoRenewing, int purchaseState) {
        this.skuId = skuId;
        this.purchaseToken = purchaseToken;
        this.autoRenewing = autoRenewing;
        this.purchaseState = purchaseState;
    }
}
