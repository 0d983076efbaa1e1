/*
 * Holds one ad ID and, when applied to a JSONObject, stores that ID in it; a JSONException is
 * logged rather than thrown.
 */
package com.ixvonix.lib;

import org.json.JSONException;
import org.json.JSONObject;

public final class AdIdJsonWriter implements Processor {
    public final String adId;

    public AdIdJsonWriter(String adId) {
        this.adId = adId;
    }

    @Override
    public final void apply(Object json) {
        // The argument must be a JSONObject, or the cast throws ClassCastException.
        try {
            ((JSONObject) json).put("", this.adId);
        } catch (JSONException e) {
            SdkUtils.logError("Failed putting Ad ID.", e);
        }
    }
}
