// Stand-in for a renamed Dagger factory of the Google Mobile Ads SDK.
package com.ixvonix.lib;

import javax.inject.Provider;

class AdRendererRegistryFactory<T> implements Provider<T> {
  AdRendererRegistryFactory(Object a) {
  }

  public T get() {
    return null;
  }
}
