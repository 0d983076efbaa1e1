// Stand-in for a renamed internal of the Google Mobile Ads SDK.
package com.ixvonix.lib;

class ic4 {
  static ic4 j;
  ic4 f;

  Boolean a(Object a) {
    return null;
  }
}
