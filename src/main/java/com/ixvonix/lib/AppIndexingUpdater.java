/*
 * Copies every key of a fixed JSON object into the content_info child of the JSON object passed to
 * apply, replacing keys of the same name.
 */
package com.ixvonix.lib;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public final class AppIndexingUpdater implements Processor {
    public final JSONObject extraInfo;

    public AppIndexingUpdater(JSONObject extraInfo) {
        this.extraInfo = extraInfo;
    }

    @Override // com.ixvonix.lib.Processor
    public final void apply(Object obj) {
        try {
            JSONObject contentInfo = JsonHelper.childObject((JSONObject) obj, "content_info");
            Iterator<String> keys = this.extraInfo.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                contentInfo.put(key, this.extraInfo.get(key));
            }
        } catch (JSONException unused) {
            AdLog.error("Failed putting app indexing json.");
        }
    }
}
