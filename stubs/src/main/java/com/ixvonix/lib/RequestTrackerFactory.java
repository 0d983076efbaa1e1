// Stand-in for a renamed Dagger factory of the Google Mobile Ads SDK.
package com.ixvonix.lib;

import javax.inject.Provider;

class RequestTrackerFactory implements Provider {
  static final RequestTrackerFactory INSTANCE = new RequestTrackerFactory();

  RequestTrackerFactory() {
  }

  RequestTrackerFactory(Object a, Object b) {
  }

  RequestTrackerFactory(Object a, Object b, Object c, Object d, Object e) {
  }

  static RequestTrackerFactory create(Object a, Object b, Object c, Object d, Object e) {
    return new RequestTrackerFactory(a, b, c, d, e);
  }

  public Object get() {
    return null;
  }
}
