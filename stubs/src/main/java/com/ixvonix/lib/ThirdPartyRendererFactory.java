// Stand-in for a renamed Dagger factory of the Google Mobile Ads SDK.
package com.ixvonix.lib;

import javax.inject.Provider;

class ThirdPartyRendererFactory<T> implements Provider<T> {
  ThirdPartyRendererFactory(Object a, Object b, Object c) {
  }

  ThirdPartyRendererFactory(Object a, Object b, Object c, Object d) {
  }

  public T get() {
    return null;
  }
}
