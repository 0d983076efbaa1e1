package com.ixvonix.lib;

import android.util.Log;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * The purchase listener the store registers for a sku it sells: it only logs the outcome, since
 * the purchase itself is credited by IabRepository.
 */
public final class DefaultPurchaseCallback implements IabRepository.PurchaseListener {
    public static final String TAG = "HintsStore";

    public DefaultPurchaseCallback(DefaultConstructorMarker marker) {
    }

    @Override
    public void onSkuConsumed(String sku) {
        Log.d(TAG, "purchase done: " + sku);
    }

    @Override
    public void onSkuError(String sku, String message) {
        Log.w(TAG, "purchase failed: " + sku + ", " + message);
    }
}
