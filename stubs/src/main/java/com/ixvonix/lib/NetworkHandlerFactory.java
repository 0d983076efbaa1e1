// Stand-in for a renamed Dagger factory of the Google Mobile Ads SDK.
package com.ixvonix.lib;

import javax.inject.Provider;

class NetworkHandlerFactory implements Provider {
  NetworkHandlerFactory(Object a, Object b, Object c, Object d, Object e) {
  }

  static NetworkHandlerFactory create(Object a, Object b, Object c, Object d, Object e) {
    return new NetworkHandlerFactory(a, b, c, d, e);
  }

  public Object get() {
    return null;
  }
}
