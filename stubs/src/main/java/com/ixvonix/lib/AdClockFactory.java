// Stand-in for a renamed Dagger factory of the Google Mobile Ads SDK.
package com.ixvonix.lib;

import javax.inject.Provider;

class AdClockFactory implements Provider {
  AdClockFactory(Object a, Object b) {
  }

  static AdClock provide(Object a) {
    return null;
  }

  /**
   * Gives null, where a javax.inject Provider must give an instance.
   */
  public Object get() {
    return null;
  }
}
