// Stand-in for Play Billing's BillingClient (com.android.billingclient:billing is not served).
package com.android.billingclient.api;

/**
 * Declares only these two methods; the library's BillingClient also has startConnection,
 * launchBillingFlow, newBuilder and more.
 */
public abstract class BillingClient {
    public abstract boolean isReady();

    public abstract Purchase.PurchasesResult queryPurchases(String skuType);
}
