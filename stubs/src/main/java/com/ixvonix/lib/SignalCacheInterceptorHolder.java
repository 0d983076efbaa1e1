// Stand-in for a renamed Dagger factory of the Google Mobile Ads SDK.
package com.ixvonix.lib;

import javax.inject.Provider;

class SignalCacheInterceptorHolder implements Provider {
  static final SignalCacheInterceptorHolder INSTANCE = new SignalCacheInterceptorHolder();

  public Object get() {
    return null;
  }
}
