// Stand-in for a renamed Dagger factory of the Google Mobile Ads SDK.
package com.ixvonix.lib;

import javax.inject.Provider;

class RequestIdFactoryHolder implements Provider {
  static final RequestIdFactoryHolder INSTANCE = new RequestIdFactoryHolder();

  public Object get() {
    return null;
  }
}
