/*
 * Writes the two strings held since construction into the "pii" child object of a JSON payload; a
 * JSONException from the lookup or either put is logged and swallowed, not passed on.
 */
package com.ixvonix.lib;

import org.json.JSONException;
import org.json.JSONObject;

public final class DoritosInjector implements PayloadWriter {
    public String doritos;
    public String doritosV2;

    public DoritosInjector(String doritos, String doritosV2) {
        this.doritos = doritos;
        this.doritosV2 = doritosV2;
    }

    @Override
    public final void writeTo(Object obj) {
        // Any argument that is not a JSONObject throws ClassCastException, which the catch below
        // does not handle.
        JSONObject json = (JSONObject) obj;
        try {
            JSONObject pii = JsonHelper.childObject(json, "pii");
            pii.put("doritos", this.doritos);
            pii.put("doritos_v2", this.doritosV2);
        } catch (JSONException unused) {
            AdLog.error("Failed putting doritos string.");
        }
    }
}
