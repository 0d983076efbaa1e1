// Stand-in for a renamed Dagger factory of the Google Mobile Ads SDK.
package com.ixvonix.lib;

import javax.inject.Provider;

class SecondaryIdFactory implements Provider {
  static final SecondaryIdFactory INSTANCE = new SecondaryIdFactory();

  public Object get() {
    return null;
  }
}
