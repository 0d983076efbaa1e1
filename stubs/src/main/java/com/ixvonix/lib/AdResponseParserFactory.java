// Stand-in for a renamed Dagger factory of the Google Mobile Ads SDK.
package com.ixvonix.lib;

import javax.inject.Provider;

class AdResponseParserFactory implements Provider {
  AdResponseParserFactory(Object a, Object b, Object c, Object d, Object e, Object f, Object g, Object h) {
  }

  static AdResponseParserFactory create(Object a, Object b, Object c, Object d, Object e, Object f, Object g, Object h) {
    return new AdResponseParserFactory(a, b, c, d, e, f, g, h);
  }

  public Object get() {
    return null;
  }
}
