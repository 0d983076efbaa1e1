// Stand-in for a renamed Dagger factory of the Google Mobile Ads SDK.
package com.ixvonix.lib;

import javax.inject.Provider;

class DefaultOptionKeys implements Provider {
  static final DefaultOptionKeys FACTORY = new DefaultOptionKeys();

  public Object get() {
    return null;
  }
}
