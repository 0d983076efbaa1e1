// Stand-in for a renamed Dagger factory of the Google Mobile Ads SDK.
package com.ixvonix.lib;

import javax.inject.Provider;

class ClickTrackerFactory implements Provider {
  ClickTrackerFactory(Object a, Object b, Object c, Object d, Object e) {
  }

  static ClickTrackerFactory create(Object a, Object b, Object c, Object d, Object e) {
    return new ClickTrackerFactory(a, b, c, d, e);
  }

  /**
   * get always gives null in this stub, unlike a Dagger factory, which returns the instance it
   * builds.
   */
  public Object get() {
    return null;
  }
}
