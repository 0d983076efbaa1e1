// Stand-in for a renamed Dagger factory of the Google Mobile Ads SDK.
package com.ixvonix.lib;

import javax.inject.Provider;

class AdListenerModuleFactory implements Provider {
  AdListenerModuleFactory(Object a) {
  }

  /**
   * Gives null, where a javax.inject Provider must give an instance.
   */
  public Object get() {
    return null;
  }
}
