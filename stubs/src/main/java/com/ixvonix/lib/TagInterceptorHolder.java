// Stand-in for a renamed Dagger factory of the Google Mobile Ads SDK.
package com.ixvonix.lib;

import javax.inject.Provider;

class TagInterceptorHolder implements Provider {
  static final TagInterceptorHolder INSTANCE = new TagInterceptorHolder();

  public Object get() {
    return null;
  }
}
