// Stand-in for Play Billing's AcknowledgePurchaseResponseListener interface.
package com.android.billingclient.api;

public interface AcknowledgePurchaseResponseListener {
    void onAcknowledgePurchaseResponse(BillingResult billingResult);
}
