// Stand-in for a renamed Dagger factory of the Google Mobile Ads SDK.
package com.ixvonix.lib;

import javax.inject.Provider;

class TrackingHookFactoryHolder implements Provider {
  static final TrackingHookFactoryHolder INSTANCE = new TrackingHookFactoryHolder();

  public Object get() {
    return null;
  }
}
