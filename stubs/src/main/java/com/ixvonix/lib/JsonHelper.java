// Stand-in for a renamed internal of the Google Mobile Ads SDK.
package com.ixvonix.lib;

import org.json.JSONObject;

class JsonHelper {
  static JSONObject childObject(Object a, Object b) {
    return null;
  }
}
