// Stand-in for a renamed Dagger factory of the Google Mobile Ads SDK.
package com.ixvonix.lib;

import javax.inject.Provider;

class AdUnitSpecFactory implements Provider {
  AdUnitSpecFactory(Object a) {
  }

  static Object provide(Object a) {
    return null;
  }

  public Object get() {
    return null;
  }
}
