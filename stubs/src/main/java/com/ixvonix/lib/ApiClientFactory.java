// Stand-in for a renamed Dagger factory of the Google Mobile Ads SDK.
package com.ixvonix.lib;

import javax.inject.Provider;

class ApiClientFactory implements Provider {
  ApiClientFactory(Object a, Object b, Object c, Object d, Object e) {
  }

  static ApiClientFactory create(Object a, Object b, Object c, Object d, Object e) {
    return new ApiClientFactory(a, b, c, d, e);
  }

  public Object get() {
    return null;
  }
}
