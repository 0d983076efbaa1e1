// Stand-in for Play Billing's timeout of an acknowledge request.
package com.android.billingclient.api;

public final class AcknowledgeTimeoutTask implements Runnable {
    private final AcknowledgePurchaseResponseListener listener;

    public AcknowledgeTimeoutTask(AcknowledgePurchaseResponseListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.onAcknowledgePurchaseResponse(BillingResponses.SERVICE_TIMEOUT);
    }
}
