// Stand-in for a missing SDK helper of unknown origin.
package com.ixvonix.lib;

import java.util.List;
import java.util.Map;

interface RequestCallback {
  void onRequestComplete(String url, int statusCode, Throwable error, byte[] body, Map<String, List<String>> headers);
}
