// Stand-in for a renamed internal of the Google Mobile Ads SDK.
package com.ixvonix.lib;

class AdRequestContext {
  AdRequestContext(Object a, Object b, Object c, Object d) {
  }
}
