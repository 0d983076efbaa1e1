// Stand-in for a renamed Dagger factory of the Google Mobile Ads SDK.
package com.ixvonix.lib;

import javax.inject.Provider;

class ContentSettingsFactory implements Provider {
  ContentSettingsFactory(Object a, Object b) {
  }

  /**
   * provide and get both give null in this stub, unlike a Dagger factory, which returns the value
   * it provides.
   */
  static ContentSettings provide(Object a) {
    return null;
  }

  public Object get() {
    return null;
  }
}
