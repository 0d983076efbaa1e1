package com.ixvonix.lib;

import android.os.Bundle;

/**
 * Puts a request id into the given bundle; which id depends on a flag.
 */
public final class RequestIdWriter implements PayloadWriter {
  public final String trackedRequestId;
  public String requestId;
  public RequestIdWriter(String requestId, String trackedRequestId) {
    this.requestId = requestId;
    this.trackedRequestId = trackedRequestId;
  }

  @Override
  public final void writeTo(Object obj) {
    Bundle bundle = (Bundle) obj;
    // Flag on writes trackedRequestId; flag off writes requestId. Both use the same key, so an
    // earlier request_id is replaced.
    if (ic4.j.f.a(lu0.s4).booleanValue()) {
      bundle.putString("request_id", this.trackedRequestId);
    } else {
      bundle.putString("request_id", this.requestId);
    }
  }
}
