// Stand-in for Play Billing's BillingBroadcastManager: holds the receiver of the store's
// PURCHASES_UPDATED broadcast, which passes the purchases it carries to the app's listener.
package com.android.billingclient.api;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.android.billingclient.util.BillingHelper;

import org.json.JSONException;

import java.util.ArrayList;
import java.util.List;

public final class BillingBroadcastManager {
    public final Context context;
    public final BillingBroadcastReceiver receiver;

    BillingBroadcastManager(Context context, PurchasesUpdatedListener listener) {
        this.context = context;
        this.receiver = new BillingBroadcastReceiver(listener);
    }

    public final class BillingBroadcastReceiver extends BroadcastReceiver {
        public final BillingBroadcastManager manager = BillingBroadcastManager.this;
        public final PurchasesUpdatedListener listener;
        public boolean registered;

        BillingBroadcastReceiver(PurchasesUpdatedListener listener) {
            this.listener = listener;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            Bundle extras = intent.getExtras();
            if (extras == null) {
                listener.onPurchasesUpdated(BillingResponses.INTERNAL_ERROR, null);
                return;
            }
            ArrayList<String> purchaseData = extras.getStringArrayList("INAPP_PURCHASE_DATA_LIST");
            ArrayList<String> signatures = extras.getStringArrayList("INAPP_DATA_SIGNATURE_LIST");
            List<Purchase> purchases = null;
            if (purchaseData != null && signatures != null) {
                purchases = new ArrayList<>();
                for (int i = 0; i < purchaseData.size() && i < signatures.size(); i++) {
                    try {
                        purchases.add(new Purchase(purchaseData.get(i), signatures.get(i)));
                    } catch (JSONException e) {
                        BillingHelper.logWarn("BillingBroadcastManager", "Got an exception trying to decode the purchase: " + e);
                    }
                }
            }
            // A missing RESPONSE_CODE counts as 6 here, while the library treats an absent code as
            // 0, OK.
            listener.onPurchasesUpdated(new BillingResult(extras.getInt("RESPONSE_CODE", 6), extras.getString("DEBUG_MESSAGE", "")), purchases);
        }
    }
}
