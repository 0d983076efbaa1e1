// Stand-in for a renamed Dagger factory of the Google Mobile Ads SDK.
package com.ixvonix.lib;

import javax.inject.Provider;

class PreloadRequesterFactory implements Provider {
  PreloadRequesterFactory(Object a, Object b, Object c, Object d, Object e) {
  }

  static PreloadRequesterFactory create(Object a, Object b, Object c, Object d, Object e) {
    return new PreloadRequesterFactory(a, b, c, d, e);
  }

  public Object get() {
    return null;
  }
}
