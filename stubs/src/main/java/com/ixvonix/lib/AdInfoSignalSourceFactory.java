// Stand-in for a renamed Dagger factory of the Google Mobile Ads SDK.
package com.ixvonix.lib;

import javax.inject.Provider;

class AdInfoSignalSourceFactory implements Provider {
  AdInfoSignalSourceFactory(Object a, Object b, Object c, Object d, Object e) {
  }

  static AdInfoSignalSourceFactory create(Object a, Object b, Object c, Object d, Object e) {
    return new AdInfoSignalSourceFactory(a, b, c, d, e);
  }

  /**
   * The five values passed to create or the constructor are dropped; this gives null, where a
   * javax.inject Provider must give an instance.
   */
  public Object get() {
    return null;
  }
}
