// Stand-in for a renamed Dagger factory of the Google Mobile Ads SDK.
package com.ixvonix.lib;

import javax.inject.Provider;

class SdkVersionFactoryHolder implements Provider {
  static final SdkVersionFactoryHolder INSTANCE = new SdkVersionFactoryHolder();

  public Object get() {
    return null;
  }
}
