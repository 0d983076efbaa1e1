// Stand-in for a renamed internal of the Google Analytics for Firebase measurement SDK.
package com.ixvonix.lib;

import java.util.List;

class Mode {
  static CachedFlag M;
  static CachedFlag<Long> configFlag;
  static List<CachedFlag> flags;
}
