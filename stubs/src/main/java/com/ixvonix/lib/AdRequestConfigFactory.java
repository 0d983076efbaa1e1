// Stand-in for a renamed Dagger factory of the Google Mobile Ads SDK.
package com.ixvonix.lib;

import javax.inject.Provider;

class AdRequestConfigFactory implements Provider {
  AdRequestConfigFactory(Object a) {
  }

  static AdRequestConfig provide(Object a) {
    return null;
  }

  public Object get() {
    return null;
  }
}
