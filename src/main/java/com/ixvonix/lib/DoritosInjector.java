package com.ixvonix.lib;

import org.json.JSONException;
import org.json.JSONObject;

public final class DoritosInjector implements PayloadWriter {
    public String doritos;
    public String doritosV2;

    public DoritosInjector(String str, String str2) {
        this.doritos = str;
        this.doritosV2 = str2;
    }

    /**
     * Adds both values to the "pii" object taken from the payload.
     */
    @Override
    public final void writeTo(Object obj) {
        JSONObject jSONObject = (JSONObject) obj;
        try {
            JSONObject pii = xg0.a(jSONObject, "pii");
            pii.put("doritos", this.doritos);
            pii.put("doritos_v2", this.doritosV2);
        } catch (JSONException unused) {
            bh0.d("Failed putting doritos string.");
        }
    }
}
