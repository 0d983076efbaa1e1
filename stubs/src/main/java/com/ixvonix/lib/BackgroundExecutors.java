// Stand-in for a renamed Dagger factory of the Google Mobile Ads SDK.
package com.ixvonix.lib;

import javax.inject.Provider;

class BackgroundExecutors implements Provider {
  static final BackgroundExecutors FACTORY = new BackgroundExecutors();
  static final BackgroundExecutors INSTANCE = new BackgroundExecutors();

  /**
   * get always gives null in this stub, unlike a Dagger factory, which returns the value it
   * provides.
   */
  public Object get() {
    return null;
  }
}
