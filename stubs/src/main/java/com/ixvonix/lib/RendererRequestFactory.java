// Stand-in for a renamed Dagger factory of the Google Mobile Ads SDK.
package com.ixvonix.lib;

import javax.inject.Provider;

class RendererRequestFactory implements Provider {
  RendererRequestFactory(Object a, Object b, Object c, Object d, Object e) {
  }

  static RendererRequestFactory create(Object a, Object b, Object c, Object d, Object e) {
    return new RendererRequestFactory(a, b, c, d, e);
  }

  public Object get() {
    return null;
  }
}
