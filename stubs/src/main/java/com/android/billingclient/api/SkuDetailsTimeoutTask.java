// Stand-in for Play Billing's timeout of a product-details request.
package com.android.billingclient.api;

public final class SkuDetailsTimeoutTask implements Runnable {
    private final SkuDetailsResponseListener listener;

    public SkuDetailsTimeoutTask(SkuDetailsResponseListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.onSkuDetailsResponse(BillingResponses.SERVICE_TIMEOUT, null);
    }
}
