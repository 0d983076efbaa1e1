// Stand-in for a renamed Dagger factory of the Google Mobile Ads SDK.
package com.ixvonix.lib;

import javax.inject.Provider;

class HtmlRendererFactory implements Provider {
  HtmlRendererFactory(Object a, Object b, Object c, Object d, Object e, Object f, Object g, Object h, Object i, Object j) {
  }

  /**
   * Null here; a Dagger factory returns the instance it builds.
   */
  public Object get() {
    return null;
  }
}
