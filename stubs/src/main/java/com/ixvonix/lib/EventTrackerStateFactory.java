// Stand-in for a renamed Dagger factory of the Google Mobile Ads SDK.
package com.ixvonix.lib;

import javax.inject.Provider;

class EventTrackerStateFactory implements Provider {
  EventTrackerStateFactory(Object a, Object b, Object c, Object d, Object e) {
  }

  static EventTrackerStateFactory create(Object a, Object b, Object c, Object d, Object e) {
    return new EventTrackerStateFactory(a, b, c, d, e);
  }

  public Object get() {
    return null;
  }
}
