// Stand-in for a renamed Dagger factory of the Google Mobile Ads SDK.
package com.ixvonix.lib;

import javax.inject.Provider;

class TrackingLoadListenerFactory implements Provider {
  TrackingLoadListenerFactory(Object a, Object b, Object c) {
  }

  public Object get() {
    return null;
  }
}
