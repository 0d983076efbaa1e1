// Stand-in for a renamed internal of the Google Mobile Ads SDK.
package com.ixvonix.lib;

import java.util.Map;

interface PropertyHandler {
  void handle(Object obj, Map map);
}
