// Stand-in for Play Billing's SkuDetails: one product's details JSON.
package com.android.billingclient.api;

import org.json.JSONException;
import org.json.JSONObject;

public final class SkuDetails {
    public final String originalJson;
    public final JSONObject parsedJson;

    public SkuDetails(String jsonSkuDetails) throws JSONException {
        this.originalJson = jsonSkuDetails;
        this.parsedJson = new JSONObject(jsonSkuDetails);
    }

    public String getSku() {
        return parsedJson.optString("productId");
    }

    public String getType() {
        return parsedJson.optString("type");
    }

    /** The package of the app that sells the product; empty for the app's own products. */
    public String getSkuPackageName() {
        return parsedJson.optString("packageName");
    }

    @Override
    public String toString() {
        return "SkuDetails: " + originalJson;
    }
}
