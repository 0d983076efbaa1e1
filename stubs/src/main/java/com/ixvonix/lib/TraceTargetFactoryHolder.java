// Stand-in for a renamed Dagger factory of the Google Mobile Ads SDK.
package com.ixvonix.lib;

import javax.inject.Provider;

class TraceTargetFactoryHolder implements Provider {
  static final TraceTargetFactoryHolder INSTANCE = new TraceTargetFactoryHolder();

  public Object get() {
    return null;
  }
}
