// Stand-in for a renamed Dagger factory of the Google Mobile Ads SDK.
package com.ixvonix.lib;

import javax.inject.Provider;

class AdLoadReporterFactory implements Provider {
  AdLoadReporterFactory(Object a, Object b, Object c, Object d, Object e, Object f, Object g, Object h) {
  }

  static AdLoadReporterFactory create(Object a, Object b, Object c, Object d, Object e, Object f, Object g, Object h) {
    return new AdLoadReporterFactory(a, b, c, d, e, f, g, h);
  }

  /**
   * The eight values passed to create or the constructor are dropped; this gives null, where a
   * javax.inject Provider must give an instance.
   */
  public Object get() {
    return null;
  }
}
