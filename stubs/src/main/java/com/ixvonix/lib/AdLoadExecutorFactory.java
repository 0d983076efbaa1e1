// Stand-in for a renamed Dagger factory of the Google Mobile Ads SDK.
package com.ixvonix.lib;

import javax.inject.Provider;

class AdLoadExecutorFactory implements Provider {
  static final AdLoadExecutorFactory INSTANCE = new AdLoadExecutorFactory();

  /**
   * The shared INSTANCE gives null too, where a javax.inject Provider must give an instance.
   */
  public Object get() {
    return null;
  }
}
