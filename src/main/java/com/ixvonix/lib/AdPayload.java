package com.ixvonix.lib;

import org.json.JSONObject;

/**
 * Holds a JSONObject together with a b30; both fields stay mutable.
 */
public final class AdPayload {
  public JSONObject json;
  public b30 adResponse;
  public AdPayload(JSONObject json, b30 adResponse) {
    this.adResponse = adResponse;
    this.json = json;
  }
}
