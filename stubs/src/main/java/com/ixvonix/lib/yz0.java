// Stand-in for a renamed internal of the Google Mobile Ads SDK.
package com.ixvonix.lib;

class yz0 {
  Object a(Object a) {
    return null;
  }

  Object a(Object a, Object b) {
    return null;
  }
}
