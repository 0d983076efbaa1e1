// Stand-in for a renamed Dagger factory of the Google Mobile Ads SDK.
package com.ixvonix.lib;

import javax.inject.Provider;

class RequestBuilderFactory implements Provider {
  RequestBuilderFactory(Object a, Object b, Object c, Object d, Object e) {
  }

  static RequestBuilderFactory create(Object a, Object b, Object c, Object d, Object e) {
    return new RequestBuilderFactory(a, b, c, d, e);
  }

  public Object get() {
    return null;
  }
}
