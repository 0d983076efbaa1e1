// Stand-in for Play Billing's BillingFlowParams: what one purchase flow asks the store for.
package com.android.billingclient.api;

import java.util.ArrayList;

public final class BillingFlowParams {
    /** Whether the first product names the package that sells it. */
    public boolean hasSkuPackageName;
    public String accountId;
    public String oldSku;
    public String oldSkuPurchaseToken;
    public String obfuscatedProfileId;
    public int prorationMode;
    public ArrayList<SkuDetails> skuDetailsList;
    public boolean vrPurchaseFlow;
}
