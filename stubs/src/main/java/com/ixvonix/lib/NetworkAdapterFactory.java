// Stand-in for a renamed Dagger factory of the Google Mobile Ads SDK.
package com.ixvonix.lib;

import javax.inject.Provider;

class NetworkAdapterFactory implements Provider {
  NetworkAdapterFactory(Object a, Object b, Object c, Object d, Object e) {
  }

  static NetworkAdapterFactory create(Object a, Object b, Object c, Object d, Object e) {
    return new NetworkAdapterFactory(a, b, c, d, e);
  }

  public Object get() {
    return null;
  }
}
