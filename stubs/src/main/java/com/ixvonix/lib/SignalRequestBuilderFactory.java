// Stand-in for a renamed Dagger factory of the Google Mobile Ads SDK.
package com.ixvonix.lib;

import javax.inject.Provider;

class SignalRequestBuilderFactory implements Provider {
  SignalRequestBuilderFactory(Object a, Object b, Object c, Object d, Object e, Object f, Object g, Object h, Object i, Object j) {
  }

  static SignalRequestBuilderFactory create(Object a, Object b, Object c, Object d, Object e, Object f, Object g, Object h, Object i, Object j) {
    return new SignalRequestBuilderFactory(a, b, c, d, e, f, g, h, i, j);
  }

  public Object get() {
    return null;
  }
}
