// Stand-in for a renamed Dagger factory of the Google Mobile Ads SDK.
package com.ixvonix.lib;

import javax.inject.Provider;

class RegistryOpenListenerFactory implements Provider {
  RegistryOpenListenerFactory(Object a) {
  }

  public Object get() {
    return null;
  }
}
