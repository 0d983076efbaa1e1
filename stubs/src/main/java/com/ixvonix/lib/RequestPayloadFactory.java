// Stand-in for a renamed Dagger factory of the Google Mobile Ads SDK.
package com.ixvonix.lib;

import javax.inject.Provider;

class RequestPayloadFactory implements Provider {
  RequestPayloadFactory(Object a, Object b, Object c, Object d, Object e) {
  }

  static RequestPayloadFactory create(Object a, Object b, Object c, Object d, Object e) {
    return new RequestPayloadFactory(a, b, c, d, e);
  }

  public Object get() {
    return null;
  }
}
