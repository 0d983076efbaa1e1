// Stand-in for a renamed Dagger factory of the Google Mobile Ads SDK.
package com.ixvonix.lib;

import javax.inject.Provider;

class ImpressionCounterFactory implements Provider {
  static final ImpressionCounterFactory INSTANCE = new ImpressionCounterFactory();

  /**
   * Null here; a Dagger factory returns the instance it builds.
   */
  public Object get() {
    return null;
  }
}
