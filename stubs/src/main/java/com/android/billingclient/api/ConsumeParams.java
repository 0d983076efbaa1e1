// Stand-in for Play Billing's ConsumeParams.
package com.android.billingclient.api;

public final class ConsumeParams {
    public String purchaseToken;
}
