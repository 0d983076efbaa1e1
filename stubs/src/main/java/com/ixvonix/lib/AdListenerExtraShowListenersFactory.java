// Stand-in for a renamed Dagger factory of the Google Mobile Ads SDK.
package com.ixvonix.lib;

import javax.inject.Provider;

class AdListenerExtraShowListenersFactory implements Provider {
  AdListenerExtraShowListenersFactory(Object a) {
  }

  /**
   * Ignores its argument and gives null, where a javax.inject Provider must give an instance.
   */
  public Object get() {
    return null;
  }
}
