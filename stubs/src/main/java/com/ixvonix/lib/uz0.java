// Stand-in for a renamed internal of the Google Mobile Ads SDK.
package com.ixvonix.lib;

import java.util.Map;

interface uz0 {
  void a(Object obj, Map map);
}
