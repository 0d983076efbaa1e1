// Stand-in for Play Billing's consume task: consumes a purchase the client owns.
package com.android.billingclient.api;

import java.util.concurrent.Callable;

public final class ConsumeTask implements Callable<Void> {
    private final BillingClientImpl client;
    private final ConsumeParams params;
    private final ConsumeResponseListener listener;

    public ConsumeTask(BillingClientImpl client, ConsumeParams params, ConsumeResponseListener listener) {
        this.client = client;
        this.params = params;
        this.listener = listener;
    }

    @Override
    public Void call() {
        BillingResult result = client.consume(params.purchaseToken);
        client.postToUiThread(() -> listener.onConsumeResponse(result, params.purchaseToken));
        return null;
    }
}
