// Stand-in for a renamed Dagger factory of the Google Mobile Ads SDK.
package com.ixvonix.lib;

import javax.inject.Provider;

class SignalsFetcherFactory implements Provider {
  static final SignalsFetcherFactory INSTANCE = new SignalsFetcherFactory();

  public Object get() {
    return null;
  }
}
