// Stand-in for a renamed Dagger factory of the Google Mobile Ads SDK.
package com.ixvonix.lib;

import javax.inject.Provider;

class EventAppEventListenersFactory implements Provider {
  EventAppEventListenersFactory(Object a, Object b, Object c) {
  }

  public Object get() {
    return null;
  }
}
