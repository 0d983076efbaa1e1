// Stand-in for a renamed internal of the Google Mobile Ads SDK.
package com.ixvonix.lib;

import org.json.JSONObject;

class xg0 {
  static JSONObject a(Object a, Object b) {
    return null;
  }
}
