// Stand-in for a renamed Dagger factory of the Google Mobile Ads SDK.
package com.ixvonix.lib;

import javax.inject.Provider;

class AdRequestCounterFactory implements Provider {
  static final AdRequestCounterFactory INSTANCE = new AdRequestCounterFactory();

  public Object get() {
    return null;
  }
}
