// Stand-in for Play Billing's timeout of a consume request.
package com.android.billingclient.api;

public final class ConsumeTimeoutTask implements Runnable {
    private final ConsumeResponseListener listener;
    private final ConsumeParams params;

    public ConsumeTimeoutTask(ConsumeResponseListener listener, ConsumeParams params) {
        this.listener = listener;
        this.params = params;
    }

    @Override
    public void run() {
        listener.onConsumeResponse(BillingResponses.SERVICE_TIMEOUT, params.purchaseToken);
    }
}
