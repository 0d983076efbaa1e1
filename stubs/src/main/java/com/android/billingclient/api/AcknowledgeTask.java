// Stand-in for Play Billing's acknowledge task: acknowledges a purchase the client owns.
package com.android.billingclient.api;

import java.util.concurrent.Callable;

public final class AcknowledgeTask implements Callable<Void> {
    private final BillingClientImpl client;
    private final AcknowledgePurchaseParams params;
    private final AcknowledgePurchaseResponseListener listener;

    public AcknowledgeTask(BillingClientImpl client, AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener listener) {
        this.client = client;
        this.params = params;
        this.listener = listener;
    }

    @Override
    public Void call() {
        // Checks ownership only and records nothing, whereas Play marks the purchase acknowledged
        // for later queries.
        BillingResult result = client.acknowledge(params.purchaseToken);
        client.postToUiThread(() -> listener.onAcknowledgePurchaseResponse(result));
        return null;
    }
}
