package com.ixvonix.lib;

import org.json.JSONObject;

/**
 * Holds a JSONObject together with an SdkCore; both fields stay mutable.
 */
public final class AdPayload {
  public JSONObject json;
  public SdkCore adResponse;
  public AdPayload(JSONObject json, SdkCore adResponse) {
    this.adResponse = adResponse;
    this.json = json;
  }
}
