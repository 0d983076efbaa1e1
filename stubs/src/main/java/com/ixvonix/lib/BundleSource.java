// Stand-in for a renamed internal of the Google Mobile Ads SDK.
package com.ixvonix.lib;

import android.os.Bundle;

class BundleSource {
  Object store;

  static Bundle buildBundle(Object a, Object b) {
    return null;
  }
}
