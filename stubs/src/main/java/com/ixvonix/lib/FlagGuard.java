// Stand-in for a renamed internal of the Google Analytics for Firebase measurement SDK.
package com.ixvonix.lib;

import java.util.concurrent.atomic.AtomicBoolean;

class FlagGuard {
  static final AtomicBoolean enabled = new AtomicBoolean();
}
