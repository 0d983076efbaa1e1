// Stand-in for a renamed Dagger factory of the Google Mobile Ads SDK.
package com.ixvonix.lib;

import javax.inject.Provider;

class RendererSelectorFactory<T> implements Provider<T> {
  RendererSelectorFactory(Object a) {
  }

  public T get() {
    return null;
  }
}
