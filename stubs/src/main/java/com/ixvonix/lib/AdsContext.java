// Stand-in for a renamed internal of the Google Mobile Ads SDK.
package com.ixvonix.lib;

import java.util.Map;

class AdsContext {
  static AdsContext instance;
  Map<AdFlag<String>, String> flagStore;
}
