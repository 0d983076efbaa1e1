// Stand-in for a renamed Dagger factory of the Google Mobile Ads SDK.
package com.ixvonix.lib;

import javax.inject.Provider;

class ConfigurationSnapshotFactory implements Provider {
  ConfigurationSnapshotFactory(Object a, Object b) {
  }

  static Object snapshot(Object a) {
    return null;
  }

  /**
   * get always gives null in this stub, unlike a Dagger factory, which returns the instance it
   * builds.
   */
  public Object get() {
    return null;
  }
}
