// Stand-in for a renamed internal of the Google Mobile Ads SDK.
package com.ixvonix.lib;

class sz2 {
  sz2(Object a, Object b, Object c, Object d, Object e, Object f) {
  }
}
