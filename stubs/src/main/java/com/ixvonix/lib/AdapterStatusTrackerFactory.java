// Stand-in for a renamed Dagger factory of the Google Mobile Ads SDK.
package com.ixvonix.lib;

import javax.inject.Provider;

class AdapterStatusTrackerFactory implements Provider {
  AdapterStatusTrackerFactory(Object a, Object b, Object c, Object d, Object e) {
  }

  static AdapterStatusTrackerFactory create(Object a, Object b, Object c, Object d, Object e) {
    return new AdapterStatusTrackerFactory(a, b, c, d, e);
  }

  public Object get() {
    return null;
  }
}
