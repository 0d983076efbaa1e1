// Stand-in for a renamed internal of the Google Mobile Ads SDK.
package com.ixvonix.lib;

class li1 {
  Object b(Object a) {
    return null;
  }
}
