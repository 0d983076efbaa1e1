// Stand-in for a renamed Dagger factory of the Google Mobile Ads SDK.
package com.ixvonix.lib;

import javax.inject.Provider;

class AdRendererFactory implements Provider {
  AdRendererFactory(Object a, Object b, Object c, Object d, Object e, Object f, Object g, Object h) {
  }

  static AdRendererFactory create(Object a, Object b, Object c, Object d, Object e, Object f, Object g, Object h) {
    return new AdRendererFactory(a, b, c, d, e, f, g, h);
  }

  /**
   * The eight values passed to create or the constructor are dropped; this gives null, where a
   * javax.inject Provider must give an instance.
   */
  public Object get() {
    return null;
  }
}
