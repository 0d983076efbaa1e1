// Stand-in for a renamed Dagger factory of the Google Mobile Ads SDK.
package com.ixvonix.lib;

import javax.inject.Provider;

class LoadModuleLoadedListenersFactory implements Provider {
  LoadModuleLoadedListenersFactory(Object a) {
  }

  /**
   * Null here; a Dagger factory returns the instance it builds.
   */
  public Object get() {
    return null;
  }
}
