/*
 * An immutable value object whose four fields are final and set once by the constructor;
 * PurchaseStateObserver reads only skuId to find what was bought.
 */
package com.ixvonix.lib;

/**
 * A purchase as the app keeps it: the SKU, its token, whether it renews and the store's purchase
 * state (1 = purchased).
 */
public final class Purchase {
    public final String skuId;
    public final String purchaseToken;
    public final boolean autoRenewing;
    public final int purchaseState;

    public Purchase(String skuId, String purchaseToken, boolean autoRenewing, int purchaseState) {
        this.skuId = skuId;
        this.purchaseToken = purchaseToken;
        this.autoRenewing = autoRenewing;
        this.purchaseState = purchaseState;
    }
}
