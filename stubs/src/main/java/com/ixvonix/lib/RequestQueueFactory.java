// Stand-in for a renamed Dagger factory of the Google Mobile Ads SDK.
package com.ixvonix.lib;

import javax.inject.Provider;

class RequestQueueFactory implements Provider {
  RequestQueueFactory(Object a, Object b, Object c, Object d, Object e) {
  }

  static RequestQueueFactory create(Object a, Object b, Object c, Object d, Object e) {
    return new RequestQueueFactory(a, b, c, d, e);
  }

  public Object get() {
    return null;
  }
}
