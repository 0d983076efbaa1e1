// Stand-in for a renamed internal of the Google Mobile Ads SDK.
package com.ixvonix.lib;

class SignalRequestBuilder {
  SignalRequestBuilder(Object a, Object b, Object c, Object d, Object e, Object f, Object g, Object h, Object i) {
  }
}
