// Stand-in for a renamed Dagger factory of the Google Mobile Ads SDK.
package com.ixvonix.lib;

import javax.inject.Provider;

class AdRequestInfoFactory implements Provider {
  AdRequestInfoFactory(Object a) {
  }

  static AdRequestInfo provide(Object a) {
    return null;
  }

  public Object get() {
    return null;
  }
}
