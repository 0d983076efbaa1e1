// Stand-in for a renamed Dagger factory of the Google Mobile Ads SDK.
package com.ixvonix.lib;

import javax.inject.Provider;

class AppSignalSourceFactory implements Provider {
  AppSignalSourceFactory(Object a, Object b, Object c, Object d, Object e) {
  }

  static AppSignalSourceFactory create(Object a, Object b, Object c, Object d, Object e) {
    return new AppSignalSourceFactory(a, b, c, d, e);
  }

  /**
   * get always gives null in this stub, unlike a Dagger factory, which returns the instance it
   * builds.
   */
  public Object get() {
    return null;
  }
}
