// Stand-in for a renamed Dagger factory of the Google Mobile Ads SDK.
package com.ixvonix.lib;

import javax.inject.Provider;

class NetworkSignalLoaderFactory implements Provider {
  NetworkSignalLoaderFactory(Object a, Object b, Object c, Object d, Object e) {
  }

  static NetworkSignalLoaderFactory create(Object a, Object b, Object c, Object d, Object e) {
    return new NetworkSignalLoaderFactory(a, b, c, d, e);
  }

  public Object get() {
    return null;
  }
}
