// Stand-in for a renamed Dagger factory of the Google Mobile Ads SDK.
package com.ixvonix.lib;

import javax.inject.Provider;

class RequestEnvironmentFactory implements Provider {
  RequestEnvironmentFactory(Object a, Object b) {
  }

  RequestEnvironmentFactory(Object a, Object b, Object c, Object d, Object e) {
  }

  RequestEnvironmentFactory(Object a, Object b, Object c, Object d, Object e, Object f, Object g, Object h, Object i, Object j) {
  }

  static RequestEnvironmentFactory create(Object a, Object b, Object c, Object d, Object e, Object f, Object g, Object h, Object i, Object j) {
    return new RequestEnvironmentFactory(a, b, c, d, e, f, g, h, i, j);
  }

  static RequestEnvironmentFactory create(Object a, Object b, Object c, Object d, Object e) {
    return new RequestEnvironmentFactory(a, b, c, d, e);
  }

  public Object get() {
    return null;
  }
}
