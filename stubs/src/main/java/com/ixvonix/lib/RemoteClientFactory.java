// Stand-in for a renamed Dagger factory of the Google Mobile Ads SDK.
package com.ixvonix.lib;

import javax.inject.Provider;

class RemoteClientFactory implements Provider {
  RemoteClientFactory(Object a, Object b, Object c, Object d, Object e, Object f) {
  }

  static RemoteClientFactory create(Object a, Object b, Object c, Object d, Object e, Object f) {
    return new RemoteClientFactory(a, b, c, d, e, f);
  }

  public Object get() {
    return null;
  }
}
