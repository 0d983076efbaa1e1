// Stand-in for a renamed Dagger factory of the Google Mobile Ads SDK.
package com.ixvonix.lib;

import javax.inject.Provider;

class PackageNameFactory implements Provider {
  PackageNameFactory(Object a) {
  }

  static String provide(Object a) {
    return null;
  }

  public Object get() {
    return null;
  }
}
