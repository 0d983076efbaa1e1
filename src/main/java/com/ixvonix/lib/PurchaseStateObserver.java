/*
 * Reacts to each Purchase the store emits, and acts only when the store was opened for an
 * immediate result. The SKU is looked up in MerchandiseRegistry; only ONE_SHOT merchandise is
 * returned, so unknown SKUs, UNLIMITED products and subscriptions leave the store open.
 */
package com.ixvonix.lib;

import android.app.Activity;
import android.content.Intent;

import androidx.lifecycle.Observer;

import com.norsalix.art.activity.Merchandise;

/**
 * The store's observer of finished purchases: a store opened for a result returns a bought hint
 * pack (merchandise_info) and closes.
 */
public final class PurchaseStateObserver implements Observer<Purchase> {
    public final HintsStoreBaseActivity activity;

    public PurchaseStateObserver(HintsStoreBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(Purchase purchase) {
        if (purchase == null || !this.activity.getIsImmediateResult()) {
            return;
        }
        Merchandise merchandise = MerchandiseRegistry.getMerchandise(purchase.skuId);
        if (merchandise != null && merchandise.type == ProductType.ONE_SHOT) {
            Intent intent = new Intent();
            intent.putExtra("merchandise_info", merchandise);
            this.activity.setResult(Activity.RESULT_OK, intent);
            this.activity.finish();
        }
    }
}
