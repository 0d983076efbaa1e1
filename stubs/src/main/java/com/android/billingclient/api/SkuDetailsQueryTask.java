// Stand-in for Play Billing's product-details request task: answers with the details of each
// asked product id that names a product of the asked type.
package com.android.billingclient.api;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class SkuDetailsQueryTask implements Callable<Void> {
    private final BillingClientImpl client;
    private final String skuType;
    private final List<SkuEntry> skus;
    private final SkuDetailsResponseListener listener;

    public SkuDetailsQueryTask(BillingClientImpl client, String skuType, List<SkuEntry> skus, SkuDetailsResponseListener listener) {
        this.client = client;
        this.skuType = skuType;
        this.skus = skus;
        this.listener = listener;
    }

    @Override
    public Void call() {
        List<SkuDetails> details = new ArrayList<>();
        for (SkuEntry entry : skus) {
            SkuDetails skuDetails = ProductIds.detailsOf(skuType, entry.sku);
            if (skuDetails != null) {
                details.add(skuDetails);
            }
        }
        client.postToUiThread(() -> listener.onSkuDetailsResponse(BillingResponses.OK, details));
        return null;
    }
}
