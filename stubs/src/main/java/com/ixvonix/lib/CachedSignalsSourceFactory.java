// Stand-in for a renamed Dagger factory of the Google Mobile Ads SDK.
package com.ixvonix.lib;

import javax.inject.Provider;

class CachedSignalsSourceFactory implements Provider {
  CachedSignalsSourceFactory(Object a, Object b, Object c, Object d, Object e, Object f, Object g) {
  }

  static CachedSignalsSourceFactory create(Object a, Object b, Object c, Object d, Object e, Object f, Object g) {
    return new CachedSignalsSourceFactory(a, b, c, d, e, f, g);
  }

  /**
   * get always gives null in this stub, unlike a Dagger factory, which returns the instance it
   * builds.
   */
  public Object get() {
    return null;
  }
}
