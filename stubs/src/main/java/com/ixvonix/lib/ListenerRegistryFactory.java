// Stand-in for a renamed Dagger factory of the Google Mobile Ads SDK.
package com.ixvonix.lib;

import javax.inject.Provider;

class ListenerRegistryFactory implements Provider {
  static final ListenerRegistryFactory INSTANCE = new ListenerRegistryFactory();

  /**
   * Null here; a Dagger factory returns the instance it builds.
   */
  public Object get() {
    return null;
  }
}
