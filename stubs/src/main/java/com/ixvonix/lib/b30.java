// Stand-in for a renamed internal of the AppLovin SDK.
package com.ixvonix.lib;

import android.content.Context;

class b30 {
  Context c() {
    return null;
  }

  /** The value of a setting; no settings come from the SDK's server here, so the key's default. */
  <T> T a(r00<T> key) {
    return key.defaultValue;
  }
}
