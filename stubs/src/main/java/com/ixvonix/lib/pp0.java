// Stand-in for a renamed internal of the Google Mobile Ads SDK.
package com.ixvonix.lib;

class pp0 {
  static void b(Object a, Object b) {
  }

  /** A future already done with value. */
  static xg3 d(Object value) {
    xg3<Object> future = new xg3<>();
    future.value = value;
    return future;
  }
}
