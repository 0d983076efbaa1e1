// Stand-in for Play Billing's Purchase: the purchase JSON as the store sends it, with its signature.
package com.android.billingclient.api;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

public final class Purchase {
    public final String originalJson;
    public final String signature;
    public final JSONObject purchaseJson;

    public Purchase(String jsonPurchaseInfo, String signature) throws JSONException {
        this.originalJson = jsonPurchaseInfo;
        this.signature = signature;
        this.purchaseJson = new JSONObject(jsonPurchaseInfo);
    }

    public String getSku() {
        return purchaseJson.optString("productId");
    }

    public String getPurchaseToken() {
        return purchaseJson.optString("purchaseToken");
    }

    /** 1 = purchased, 2 = pending (the store's JSON marks a pending purchase with 4). */
    public int getPurchaseState() {
        return purchaseJson.optInt("purchaseState", 0) == 4 ? 2 : 1;
    }

    public boolean isAutoRenewing() {
        return purchaseJson.optBoolean("autoRenewing");
    }

    @Override
    public String toString() {
        return "Purchase. Json: " + originalJson;
    }

    public static final class PurchasesResult {
        private final List<Purchase> purchasesList;

        PurchasesResult(List<Purchase> purchasesList) {
            this.purchasesList = purchasesList;
        }

        public List<Purchase> getPurchasesList() {
            return purchasesList;
        }
    }
}
