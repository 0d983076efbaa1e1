// Stand-in for a renamed Dagger factory of the Google Mobile Ads SDK.
package com.ixvonix.lib;

import android.content.pm.ApplicationInfo;
import javax.inject.Provider;

class ApplicationInfoFactory implements Provider {
  ApplicationInfoFactory(Object a) {
  }

  /**
   * provide and get both give null in this stub, unlike a Dagger factory, which returns the value
   * it provides.
   */
  static ApplicationInfo provide(Object a) {
    return null;
  }

  public Object get() {
    return null;
  }
}
