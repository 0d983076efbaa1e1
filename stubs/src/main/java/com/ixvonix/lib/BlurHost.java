// Stand-in for a renamed internal of the Google Mobile Ads SDK.
package com.ixvonix.lib;

class BlurHost {
  Object setTransparentBackground(Object a) {
    return null;
  }

  Object setBlur(Object a, Object b) {
    return null;
  }
}
